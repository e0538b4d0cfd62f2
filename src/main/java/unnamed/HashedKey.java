package unnamed;

/** A key whose hashCode feeds ViewFinder.hashStep. */
public interface HashedKey {
}
