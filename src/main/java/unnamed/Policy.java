package unnamed;

/** One policy that a PolicySource carries. */
public interface Policy {
}
