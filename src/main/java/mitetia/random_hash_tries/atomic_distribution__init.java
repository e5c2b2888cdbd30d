/*
 * Loads the Clojure namespace mitetia.random-hash-tries.atomic-distribution by creating or looking
 * up its vars, giving each its file, line, arglists and optional doc metadata, and binding each
 * root to a function object, macro, number or class. The static initializer first resolves every
 * Var, Keyword, line number and arglist constant, then loads the PersistentDistribution class. It
 * then calls load() inside a pushed namespace binding. load() runs in a fixed order: it switches
 * namespace, runs setup function objects, defines macros, derives the mask constants from one
 * another, and binds the distribution constructors and operations. It also registers a
 * print-method for the persistent class and finishes with the benchmarks and -main.
 */
package mitetia.random_hash_tries;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.MultiFn;
import clojure.lang.Numbers;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

import mitetia.random_hash_tries.atomic_distribution.EmptyDistribution;

public class atomic_distribution__init{
	/**
	 * RT.var interns the named var in the given namespace and returns the same Var object on every
	 * call. Holding it in a static final lets load() reach it without a lookup.
	 */
	public static final Var nsVar = RT.var("clojure.core", "ns");
	public static final Var inNsVar = RT.var("clojure.core", "in-ns");
	public static final AFn namespaceSymbol = 
		(AFn) Symbol.create((String) null, "mitetia.random-hash-tries.atomic-distribution");
	public static final Var withLoadingContextVar = RT.var("clojure.core", "with-loading-context");
	public static final Var fnVar = RT.var("clojure.core", "fn");
	public static final Var commentVar = RT.var("clojure.core", "comment");
	public static final Var warnOnReflectionVar = RT.var("clojure.core", "*warn-on-reflection*");
	public static final Var definterfaceVar = RT.var("clojure.core", "definterface");
	public static final Var letVar = RT.var("clojure.core", "let");
	public static final Var deftypeVar = RT.var("clojure.core", "deftype");
	public static final Var defnVar = RT.var("clojure.core", "defn");
	/**
	 * The namespace's own vars are interned here, at class initialization, so each Var object
	 * exists before load() sets its metadata and root.
	 */
	public static final Var freshTransientVersionVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "fresh-transient-version");
	public static final Keyword fileKeyword = Keyword.intern(Symbol.create((String) null, "file"));
	public static final Keyword lineKeyword = Keyword.intern(Symbol.create((String) null, "line"));
	/**
	 * Boxed line numbers become the :line metadata of the matching var. They are data only and
	 * play no part in any computation.
	 */
	public static final Object freshTransientVersionLine = 25;
	public static final Keyword arglistsKeyword = Keyword.intern(Symbol.create((String) null, "arglists"));
	/**
	 * An arglists value of a list holding one empty vector, printed as ([]), records a single
	 * arity that takes no arguments.
	 */
	public static final Object freshTransientVersionArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{})}));
	public static final Var defmacroVar = RT.var("clojure.core", "defmacro");
	public static final Var obsoleteDoubleVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "obsolete-double");
	public static final Object obsoleteDoubleLine = 38;
	public static final Object obsoleteDoubleArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{})}));
	public static final Var linearThresholdVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "linear-threshold");
	public static final Object linearThresholdLine = 46;
	public static final Object linearThresholdArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{})}));
	public static final Keyword docKeyword = Keyword.intern(Symbol.create((String) null, "doc"));
	public static final Var bucketSizeVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "bucket-size");
	public static final Object bucketSizeLine = 51;
	public static final Object bucketSizeArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{})}));
	public static final Var maskSizeNumVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "mask-size-num");
	public static final Object maskSizeNumLine = 60;
	/**
	 * The root value of mask-size-num. block-size-num and mask-num are both computed from it when
	 * load() runs.
	 */
	public static final Object maskSizeNumValue = 5;
	public static final Var blockSizeNumVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "block-size-num");
	public static final Object blockSizeNumLine = 61;
	public static final Var bitShiftLeftVar = RT.var("clojure.core", "bit-shift-left");
	/**
	 * This one boxed 1 is the value shifted to build block-size-num and also the amount subtracted
	 * to build mask-num.
	 */
	public static final Object one = 1;
	public static final Var maskNumVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "mask-num");
	public static final Object maskNumLine = 62;
	public static final Var subtractVar = RT.var("clojure.core", "-");
	public static final Var maskSizeVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "mask-size");
	public static final Object maskSizeLine = 64;
	public static final Object maskSizeArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{})}));
	public static final Var blockSizeVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "block-size");
	public static final Object blockSizeLine = 65;
	public static final Object blockSizeArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{})}));
	public static final Var maskedValueVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "masked-value");
	public static final Object maskedValueLine = 66;
	/**
	 * masked-value records a single arity with the two parameter symbols i and p. Its doc string,
	 * attached in load(), tells callers how p should be typed.
	 */
	public static final Object maskedValueArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "i"), (Symbol) Symbol.create((String) null, "p")})}));
	public static final Var validLevelVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "valid-level?");
	public static final Object validLevelLine = 71;
	public static final Object validLevelArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "p")})}));
	public static final Var nextLevelVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "next-level");
	public static final Object nextLevelLine = 74;
	public static final Object nextLevelArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "p")})}));
	public static final Var declareVar = RT.var("clojure.core", "declare");
	public static final Var linearDistributionVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "linear-distribution");
	/**
	 * Line metadata for the declare of linear-distribution. Its full definition later gets its own
	 * line constant.
	 */
	public static final Object line78 = 78;
	public static final Keyword declaredKeyword = Keyword.intern(Symbol.create((String) null, "declared"));
	public static final Var persistentDisributionClassVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "persistent-disribution-class");
	public static final Object persistentDisributionClassLine = 103;
	/**
	 * This field and every one below it is a blank final. Each is assigned exactly once inside the
	 * static block's try. If any step throws, the catch rethrows, so Java's definite-assignment
	 * rule for these finals is still met.
	 */
	public static final Object persistentDistributionClass;
	public static final Var singletonDistributionVar;
	public static final Object line104;
	public static final Object linearDistributionLine;
	public static final Object linearDistributionArglists;
	public static final Var emptyDistributionVar;
	public static final Object emptyDistributionLine;
	public static final Object singletonDistributionLine;
	public static final Object singletonDistributionArglists;
	public static final Var drawVar;
	public static final Object drawLine;
	public static final Object drawArglists;
	public static final Var insertBangVar;
	public static final Object insertBangLine;
	public static final Object insertBangArglists;
	public static final Var deleteBangVar;
	public static final Object deleteBangLine;
	public static final Object deleteBangArglists;
	public static final Var insertVar;
	public static final Object insertLine;
	public static final Object insertArglists;
	public static final Var deleteVar;
	public static final Object deleteLine;
	public static final Object deleteArglists;
	public static final Var defmethodVar;
	public static final Var printMethodVar;
	public static final Var massVar;
	public static final Object massLine;
	public static final Object massArglists;
	public static final Var plusVar;
	public static final Object plusLine;
	public static final Object plusArglists;
	public static final Var minusVar;
	public static final Object minusLine;
	public static final Object minusArglists;
	public static final Var distributionFromSeqableVar;
	public static final Object distributionFromSeqableLine;
	public static final Object distributionFromSeqableArglists;
	public static final Var constructBenchVar;
	public static final Object constructBenchLine;
	public static final Object constructBenchArglists;
	public static final Var constructBench2Var;
	public static final Object constructBench2Line;
	public static final Object constructBench2Arglists;
	public static final Var benchVar;
	public static final Object benchLine;
	public static final Object benchArglists;
	public static final Var mainVar;
	public static final Object mainLine;
	public static final Object mainArglists;

	static {
		try {
			// Loads the PersistentDistribution class before load() runs, because load() needs the
			// Class object twice: as the root of persistent-disribution-class and as the
			// print-method dispatch value. If the class cannot be found, the exception goes to the
			// catch below and class initialization fails.
			persistentDistributionClass = Class.forName("mitetia.random_hash_tries.atomic_distribution.PersistentDistribution");
			singletonDistributionVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "singleton-distribution");
			line104 = 104;
			linearDistributionLine = 305;
			// linear-distribution takes six positional arguments: tv, count, mass, masses,
			// elements and depth. This metadata records them in that order.
			linearDistributionArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "tv"), (Symbol) Symbol.create((String) null, "count"), (Symbol) Symbol.create((String) null, "mass"), (Symbol) Symbol.create((String) null, "masses"), (Symbol) Symbol.create((String) null, "elements"), (Symbol) Symbol.create((String) null, "depth")})}));
			emptyDistributionVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "empty-distribution");
			emptyDistributionLine = 334;
			singletonDistributionLine = 360;
			// The tag metadata on mass (double) and bd (int) keeps the type hints of
			// singleton-distribution's parameters in its arglists.
			singletonDistributionArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "elt"), ((IObj) Symbol.create((String) null, "mass")).withMeta((IPersistentMap)RT.map(new Object[]{Keyword.intern(Symbol.create((String) null, "tag")), Symbol.create((String) null, "double")})), ((IObj) Symbol.create((String) null, "bd")).withMeta((IPersistentMap)RT.map(new Object[]{Keyword.intern(Symbol.create((String) null, "tag")), Symbol.create((String) null, "int")}))})}));
			drawVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "draw");
			drawLine = 366;
			// dist carries an AtomicDistribution tag, so tools that read the arglists see the
			// expected argument type for draw. The same tag appears on mass at 163.
			drawArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj) Symbol.create((String) null, "dist")).withMeta((IPersistentMap)RT.map(new Object[]{Keyword.intern(Symbol.create((String) null, "tag")), Symbol.create((String) null, "AtomicDistribution")}))})}));
			insertBangVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "insert!");
			insertBangLine = 376;
			// The bang variants tag their first argument x as InPlaceUpdatableDistribution. The
			// plain insert and delete at 155 and 158 leave x untagged.
			insertBangArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj) Symbol.create((String) null, "x")).withMeta((IPersistentMap)RT.map(new Object[]{Keyword.intern(Symbol.create((String) null, "tag")), Symbol.create((String) null, "InPlaceUpdatableDistribution")})), (Symbol) Symbol.create((String) null, "a"), (Symbol) Symbol.create((String) null, "b")})}));
			deleteBangVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "delete!");
			deleteBangLine = 380;
			deleteBangArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj) Symbol.create((String) null, "x")).withMeta((IPersistentMap)RT.map(new Object[]{Keyword.intern(Symbol.create((String) null, "tag")), Symbol.create((String) null, "InPlaceUpdatableDistribution")})), (Symbol) Symbol.create((String) null, "a")})}));
			insertVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "insert");
			insertLine = 383;
			insertArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "x"), (Symbol) Symbol.create((String) null, "a"), (Symbol) Symbol.create((String) null, "b")})}));
			deleteVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "delete");
			deleteLine = 388;
			deleteArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "x"), (Symbol) Symbol.create((String) null, "a")})}));
			defmethodVar = RT.var("clojure.core", "defmethod");
			printMethodVar = RT.var("clojure.core", "print-method");
			massVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "mass");
			massLine = 394;
			massArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj) Symbol.create((String) null, "dist")).withMeta((IPersistentMap)RT.map(new Object[]{Keyword.intern(Symbol.create((String) null, "tag")), Symbol.create((String) null, "AtomicDistribution")}))})}));
			plusVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "plus");
			plusLine = 397;
			plusArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "big"), (Symbol) Symbol.create((String) null, "small")})}));
			minusVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "minus");
			minusLine = 404;
			minusArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "big"), (Symbol) Symbol.create((String) null, "small")})}));
			distributionFromSeqableVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "distribution-from-seqable");
			distributionFromSeqableLine = 412;
			distributionFromSeqableArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "l")})}));
			constructBenchVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "construct-bench");
			constructBenchLine = 418;
			constructBenchArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "i")})}));
			constructBench2Var = RT.var("mitetia.random-hash-tries.atomic-distribution", "construct-bench-2");
			constructBench2Line = 427;
			constructBench2Arglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "i")})}));
			benchVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "bench");
			benchLine = 435;
			benchArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{(Symbol) Symbol.create((String) null, "i"), (Symbol) Symbol.create((String) null, "dist")})}));
			mainVar = RT.var("mitetia.random-hash-tries.atomic-distribution", "-main");
			mainLine = 443;
			mainArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{})}));
			// Compiler.pushNS pushes a thread binding for the current namespace, so the in-ns call
			// inside load() changes only this thread's binding. The finally block pops that
			// binding, restoring the caller's namespace whether load() returns or throws.
			clojure.lang.Compiler.pushNS();
			try {
				load();
			} finally {
				Var.popThreadBindings();
			}
		} catch (Throwable t) {
			// Rethrows whatever load() or the setup above raised, checked exceptions included,
			// without wrapping. Because this happens in a static initializer, the JVM reports a
			// non-Error throwable as an ExceptionInInitializerError around it.
			throw sneakyThrow(t);
		}
	}

/**
 * Defines the namespace's vars in order. Order matters because some roots read other vars while
 * they are computed, and forward-referenced vars must be interned before code that names them
 * runs.
 */
public static void load(){
//(in-ns 'mitetia.random-hash-tries.atomic-distribution)
((IFn) inNsVar.get()).invoke(namespaceSymbol);
((IFn) (Object) new atomic_distribution$loading__4404__auto__(null)).invoke();
// Var.set changes only a thread-local binding, so this step needs *warn-on-reflection* to be bound
// on the loading thread. The change lasts only as long as that binding does.
warnOnReflectionVar.set(Boolean.TRUE);
((IFn) (Object) new atomic_distribution$fn__14(null)).invoke();
((IFn) (Object) new atomic_distribution$fn__16(null)).invoke();
((IFn) (Object) new atomic_distribution$fn__19(null)).invoke();
{
Var v = freshTransientVersionVar;
// setMeta must run before bindRoot. The next line copies the var's metadata onto the function
// object by reading it back from the var.
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, freshTransientVersionLine, arglistsKeyword, freshTransientVersionArglists}));
// The bound function carries the same metadata map as its var, so asking the function itself
// returns the file, line and arglists.
v.bindRoot(((IObj)(new atomic_distribution$fresh_transient_version(null))).withMeta((IPersistentMap)((AReference)freshTransientVersionVar).meta()));
}
((IFn) (Object) new atomic_distribution$fn__22(null)).invoke();
{
Var v = obsoleteDoubleVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, obsoleteDoubleLine, arglistsKeyword, obsoleteDoubleArglists}));
// A macro is bound like a function, and setMacro then marks the var. From then on, code compiled
// against obsolete-double expands it at compile time instead of calling it.
v.bindRoot(((IObj)(new atomic_distribution$obsolete_double(null))).withMeta((IPersistentMap)((AReference)obsoleteDoubleVar).meta()));
((Var)obsoleteDoubleVar).setMacro();
Var obsoleteDoubleVarRef = obsoleteDoubleVar;
}
{
Var v = linearThresholdVar;
// linear-threshold is defined as a macro with no parameters. Its doc string is stored as :doc
// metadata next to the file, line and arglists.
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, linearThresholdLine, arglistsKeyword, linearThresholdArglists, docKeyword, "the threshold of linear distribution"}));
v.bindRoot(((IObj)(new atomic_distribution$linear_threshold(null))).withMeta((IPersistentMap)((AReference)linearThresholdVar).meta()));
((Var)linearThresholdVar).setMacro();
Var linearThresholdVarRef = linearThresholdVar;
}
{
Var v = bucketSizeVar;
// bucket-size follows the same zero-argument macro pattern as linear-threshold, including the doc
// metadata.
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, bucketSizeLine, arglistsKeyword, bucketSizeArglists, docKeyword, "the threshold of linear distribution"}));
v.bindRoot(((IObj)(new atomic_distribution$bucket_size(null))).withMeta((IPersistentMap)((AReference)bucketSizeVar).meta()));
((Var)bucketSizeVar).setMacro();
Var bucketSizeVarRef = bucketSizeVar;
}
{
//(def mask-size-num 5);
Var v = maskSizeNumVar;
// A plain def records only file and line. With no arglists key, tools see mask-size-num as a value
// rather than a function.
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, maskSizeNumLine}));
v.bindRoot(maskSizeNumValue);
}
{
//(def block-size-num (bit-shift-left 1 mask-size-num));
Var v = blockSizeNumVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, blockSizeNumLine}));
// Reads mask-size-num at load time, so it must come after 235. Numbers.shiftLeft(1, 5) gives 32,
// which becomes the root of block-size-num.
v.bindRoot(Numbers.shiftLeft(one, maskSizeNumVar.get()));
}
{
//(def mask-num (- block-size-num 1));
Var v = maskNumVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, maskNumLine}));
// Subtracts one from block-size-num as it stands now. With 32 that gives 31, binary 11111, which
// has a 1 in each of the low five bits.
v.bindRoot(Numbers.minus(blockSizeNumVar.get(), one));
}
{
Var v = maskSizeVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, maskSizeLine, arglistsKeyword, maskSizeArglists}));
// mask-size and block-size are zero-argument macros. Code that uses them expands at compile time,
// unlike the -num vars, which are read at run time.
v.bindRoot(((IObj)(new atomic_distribution$mask_size(null))).withMeta((IPersistentMap)((AReference)maskSizeVar).meta()));
((Var)maskSizeVar).setMacro();
Var maskSizeVarRef = maskSizeVar;
}
{
Var v = blockSizeVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, blockSizeLine, arglistsKeyword, blockSizeArglists}));
v.bindRoot(((IObj)(new atomic_distribution$block_size(null))).withMeta((IPersistentMap)((AReference)blockSizeVar).meta()));
((Var)blockSizeVar).setMacro();
Var blockSizeVarRef = blockSizeVar;
}
{
Var v = maskedValueVar;
// masked-value is a macro over i and p. The doc string says it yields the masked value of i
// starting at bit p.
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, maskedValueLine, arglistsKeyword, maskedValueArglists, docKeyword, "Show the masked value of int i starting at bit p. p is better as an int."}));
v.bindRoot(((IObj)(new atomic_distribution$masked_value(null))).withMeta((IPersistentMap)((AReference)maskedValueVar).meta()));
((Var)maskedValueVar).setMacro();
Var maskedValueVarRef = maskedValueVar;
}
{
Var v = validLevelVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, validLevelLine, arglistsKeyword, validLevelArglists}));
// valid-level? and next-level are one-argument macros over p. Like the other macros here, they
// must be defined before any code that uses them is compiled.
v.bindRoot(((IObj)(new atomic_distribution$valid_level_QMARK_(null))).withMeta((IPersistentMap)((AReference)validLevelVar).meta()));
((Var)validLevelVar).setMacro();
Var validLevelVarRef = validLevelVar;
}
{
Var v = nextLevelVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, nextLevelLine, arglistsKeyword, nextLevelArglists}));
v.bindRoot(((IObj)(new atomic_distribution$next_level(null))).withMeta((IPersistentMap)((AReference)nextLevelVar).meta()));
((Var)nextLevelVar).setMacro();
Var nextLevelVarRef = nextLevelVar;
}
//(declare linear-distribution)
Var linearDistributionVarRef = linearDistributionVar;
((IFn) (Object) new atomic_distribution$fn__32(null)).invoke();
{
Var v = persistentDisributionClassVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, persistentDisributionClassLine}));
// The root is the Class object loaded in the static initializer, not an instance of it.
v.bindRoot(persistentDistributionClass);
}
// singleton-distribution is brought into scope the same way, before fn__36 and fn__41 run. Its
// root is bound only after empty-distribution.
Var singletonDistributionVarRef = singletonDistributionVar;
((IFn) (Object) new atomic_distribution$fn__36(null)).invoke();
((IFn) (Object) new atomic_distribution$fn__41(null)).invoke();
{
Var v = linearDistributionVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, linearDistributionLine, arglistsKeyword, linearDistributionArglists}));
// linear-distribution is bound here, after fn__32, fn__36 and fn__41 have run.
v.bindRoot(((IObj)(new atomic_distribution$linear_distribution(null))).withMeta((IPersistentMap)((AReference)linearDistributionVar).meta()));
}
((IFn) (Object) new atomic_distribution$fn__45(null)).invoke();
{
Var v = emptyDistributionVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, emptyDistributionLine}));
// empty-distribution is bound to one EmptyDistribution created while loading. Every reader of the
// var gets that same instance.
v.bindRoot(new EmptyDistribution());
}
((IFn) (Object) new atomic_distribution$fn__48(null)).invoke();
{
Var v = singletonDistributionVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, singletonDistributionLine, arglistsKeyword, singletonDistributionArglists}));
// singleton-distribution is bound here, after the var was declared at 292 and after
// empty-distribution has its root.
v.bindRoot(((IObj)(new atomic_distribution$singleton_distribution(null))).withMeta((IPersistentMap)((AReference)singletonDistributionVar).meta()));
}
{
Var v = drawVar;
// The doc states the rule draw expects: a distribution nested inside another must have a mass in
// the outer one equal to its total mass. Under that rule, draw goes on to draw inside the nested
// distribution.
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, drawLine, arglistsKeyword, drawArglists, docKeyword, "Draws in an atomic distribution. If the atomic distribution contains other atomic distribution, then their mass\n   in the former have to be their total-mass and draw draws into them"}));
v.bindRoot(((IObj)(new atomic_distribution$draw(null))).withMeta((IPersistentMap)((AReference)drawVar).meta()));
}
{
Var v = insertBangVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, insertBangLine, arglistsKeyword, insertBangArglists}));
// insert! and delete! are bound before the plain insert and delete. They take the
// InPlaceUpdatableDistribution-tagged x.
v.bindRoot(((IObj)(new atomic_distribution$insert_BANG_(null))).withMeta((IPersistentMap)((AReference)insertBangVar).meta()));
}
{
Var v = deleteBangVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, deleteBangLine, arglistsKeyword, deleteBangArglists}));
v.bindRoot(((IObj)(new atomic_distribution$delete_BANG_(null))).withMeta((IPersistentMap)((AReference)deleteBangVar).meta()));
}
{
Var v = insertVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, insertLine, arglistsKeyword, insertArglists}));
// insert takes x, a and b, and delete takes x and a. Their arities match insert! and delete! at
// 149 and 152, but x is untagged.
v.bindRoot(((IObj)(new atomic_distribution$insert(null))).withMeta((IPersistentMap)((AReference)insertVar).meta()));
}
{
Var v = deleteVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, deleteLine, arglistsKeyword, deleteArglists}));
v.bindRoot(((IObj)(new atomic_distribution$delete(null))).withMeta((IPersistentMap)((AReference)deleteVar).meta()));
}
// print-method for the persistent distribution class
((MultiFn) printMethodVar.get()).addMethod(persistentDistributionClass, (IFn) (Object) new atomic_distribution$fn__57(null));
{
Var v = massVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, massLine, arglistsKeyword, massArglists}));
// The print-method above is added to the MultiFn under the PersistentDistribution class. Printing
// an instance of that class dispatches to fn__57. mass, the next var bound, takes a dist tagged
// AtomicDistribution.
v.bindRoot(((IObj)(new atomic_distribution$mass(null))).withMeta((IPersistentMap)((AReference)massVar).meta()));
}
{
Var v = plusVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, plusLine, arglistsKeyword, plusArglists}));
// plus and minus each take two arguments, named big and small in that order.
v.bindRoot(((IObj)(new atomic_distribution$plus(null))).withMeta((IPersistentMap)((AReference)plusVar).meta()));
}
{
Var v = minusVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, minusLine, arglistsKeyword, minusArglists}));
v.bindRoot(((IObj)(new atomic_distribution$minus(null))).withMeta((IPersistentMap)((AReference)minusVar).meta()));
}
{
Var v = distributionFromSeqableVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, distributionFromSeqableLine, arglistsKeyword, distributionFromSeqableArglists}));
// distribution-from-seqable takes one argument, l.
v.bindRoot(((IObj)(new atomic_distribution$distribution_from_seqable(null))).withMeta((IPersistentMap)((AReference)distributionFromSeqableVar).meta()));
}
{
Var v = constructBenchVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, constructBenchLine, arglistsKeyword, constructBenchArglists}));
// construct-bench and construct-bench-2 each take one argument i. bench takes i and a dist.
v.bindRoot(((IObj)(new atomic_distribution$construct_bench(null))).withMeta((IPersistentMap)((AReference)constructBenchVar).meta()));
}
{
Var v = constructBench2Var;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, constructBench2Line, arglistsKeyword, constructBench2Arglists}));
v.bindRoot(((IObj)(new atomic_distribution$construct_bench_2(null))).withMeta((IPersistentMap)((AReference)constructBench2Var).meta()));
}
{
Var v = benchVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, benchLine, arglistsKeyword, benchArglists}));
v.bindRoot(((IObj)(new atomic_distribution$bench(null))).withMeta((IPersistentMap)((AReference)benchVar).meta()));
}
{
Var v = mainVar;
v.setMeta((IPersistentMap)RT.map(new Object[]{fileKeyword, "mitetia/random_hash_tries/atomic_distribution.clj", lineKeyword, mainLine, arglistsKeyword, mainArglists}));
// -main is bound last and declares a single zero-argument arity. Every other var is already bound
// by the time it can be called.
v.bindRoot(((IObj)(new atomic_distribution$_main(null))).withMeta((IPersistentMap)((AReference)mainVar).meta()));
}
}

/**
 * The unchecked cast to T is erased at run time, so the original Throwable is thrown unchanged.
 * The compiler treats it as unchecked because T is inferred at the call site. The declared
 * RuntimeException return type only lets a caller write throw in front of the call, and the method
 * never returns normally.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
