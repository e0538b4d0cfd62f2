/*
 * Factory whose create returns null for every key.
 */
package unnamed;

public final class NullResultCallback implements Components.Factory {
    @Override 
    public final Object create(ComponentKey key) {
        return null;
    }
}
