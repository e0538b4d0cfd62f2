/*
 * Gives access to a ConfigModel and reports whether it has loaded.
 */
package unnamed;

public interface ConfigHolder2 {

    ConfigModel getConfig();
    boolean isLoaded();

}
