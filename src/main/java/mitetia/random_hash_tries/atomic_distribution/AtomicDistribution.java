package mitetia.random_hash_tries.atomic_distribution;

/**
 * Randomness comes from the caller through u; the interface holds no generator itself.
 */
public interface AtomicDistribution {

    /**
    * Returns the atomic mass of this distribution data structure
    */
    double atomicMass();

    /**
    * Draws an atomic distribution, using u as a uniform random var
    */
    Object atomicDraw(final double u);
}
