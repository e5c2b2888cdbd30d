package mitetia.random_hash_tries.atomic_distribution;

/**
 * Each method mutates ds and returns it; callers should use the returned value, with or without an
 * index.
 */
public interface InPlaceUpdatableDistribution {

    /**
    * Adds an element with the given mass and returns mutated distribution
    */
    Object insert_BANG_(Object ds, double m);

    /**
    * Inserts an element with given index into Distribution and returns mutated Distribution
    */
    Object insert_BANG_(Object ds, int index, double m);

    /**
    * Removes an element from Distribution and returns mutated Distribution
    */
    Object delete_BANG_(Object ds);

    /**
    * Removes an element by index from Distribution and returns mutated Distribution
    */
    Object delete_BANG_(Object ds, int index);

}
