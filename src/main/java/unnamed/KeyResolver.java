/*
 * Declares one operation: resolving a string key to a ResolvedValue.
 */
package unnamed;

public interface KeyResolver {
    ResolvedValue resolve(String key);
}
