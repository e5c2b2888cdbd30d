package mitetia.random_hash_tries.atomic_distribution;

/**
 * Predicates return Object, not boolean, so callers test the returned value's truthiness.
 */
public interface Transientable {

    /**
    * Returns a mutable version of the distribution
    */
    Object asTransient(Object ds);

    /**
    * Checks if the distribution is Transient
    */
    Object is_transient();

    /**
    * Checks if the given transient belongs to the caller
    */
    Object is_my_transient(Object ds);

}
