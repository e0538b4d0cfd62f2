/*
 * Adds and removes MenuCallback instances on a menu host.
 */
package unnamed;

public interface MenuHostProvider {
    void addMenuProvider(MenuCallback provider);

    void removeMenuProvider(MenuCallback provider);
}
