/*
 * Forwards clone, hashCode, toString, equals and a static main to functions held in Vars of the
 * Clojure namespace mitetia.random-hash-tries.atomic-distribution. Each instance method reads its
 * Var, calls the bound function with this, and falls back to Object's behaviour when the Var is
 * unbound; main instead throws.
 */
package mitetia.random_hash_tries;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
* Gateway class whose methods delegate to functions of the clojure namespace
* mitetia.random-hash-tries.atomic-distribution.
*/
public class atomic_distribution_2{

    /**
     * The Vars are interned once at class initialization, so they exist even before the namespace
     * defines them.
     */
    private final static Var mainVar =
        Var.internPrivate("mitetia.random-hash-tries.atomic-distribution", "-main");
    private final static Var equalsVar =
        Var.internPrivate("mitetia.random-hash-tries.atomic-distribution", "-equals");
    private final static Var toStringVar =
        Var.internPrivate("mitetia.random-hash-tries.atomic-distribution", "-toString");
    private final static Var hashCodeVar =
        Var.internPrivate("mitetia.random-hash-tries.atomic-distribution", "-hashCode");
    private final static Var cloneVar =
        Var.internPrivate("mitetia.random-hash-tries.atomic-distribution", "-clone");
    static{
        // Loading runs during class initialization, before any method below reads a Var.
        Var load = RT.var("clojure.core", "load");
        load.invoke("/mitetia/random_hash_tries/atomic_distribution");
    }
    public atomic_distribution_2(){
    }
    public Object clone(){
        try{
        Var v = cloneVar;
        // An unbound Var gives null here, which selects the Object fallback.
        IFn f = v.isBound() ? (IFn) v.get() : null;
        if(f != null)
        return f.invoke(this);
        return super.clone();
        } catch(Throwable t){
        // Checked exceptions from invoke or super.clone escape without a throws clause.
        throw sneakyThrow(t);
        }
    }
    public int hashCode(){
        Var v = hashCodeVar;
        IFn f = v.isBound() ? (IFn) v.get() : null;
        // The function must return a Number; a Long result is narrowed by intValue.
        if(f != null)
        return ((Number)f.invoke(this)).intValue();
        return super.hashCode();
    }
    public String toString(){
        Var v = toStringVar;
        IFn f = v.isBound() ? (IFn) v.get() : null;
        if(f != null)
        return (String)f.invoke(this);
        return super.toString();
    }
    public boolean equals(Object q){
        Var v = equalsVar;
        IFn f = v.isBound() ? (IFn) v.get() : null;
        if(f != null)
        return (Boolean)f.invoke(this, q);
        return super.equals(q);
    }
    public static void main(String[] args){Var v = mainVar;
        IFn f = v.isBound() ? (IFn) v.get() : null;
        // Each string becomes a separate argument; an empty array gives a null seq, so no
        // arguments.
        if(f != null)
        f.applyTo(RT.seq(args));
        else
        throw new UnsupportedOperationException("mitetia.random-hash-tries.atomic-distribution/-main not defined");
    }
    /**
    * Rethrows any throwable without declaring it.
    */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T{
        // The cast is erased, so nothing is checked at runtime and the original throwable
        // propagates.
        throw (T) thrown;
    }
}
