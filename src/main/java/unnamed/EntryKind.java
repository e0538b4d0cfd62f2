package unnamed;

/** The kinds of list entries that ViewFinder.checkAndGet checks by name. */
public enum EntryKind {
}
