package unnamed;

/**
 * What a {@link KeyResolver} hands back for a key.
 */
public interface ResolvedValue {
}
