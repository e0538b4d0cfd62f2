/*
 * Declares one factory call that builds a Controller from a given ControllerLoader.
 */
package unnamed;

public interface ControllerFactory {
    Controller create(ControllerLoader controllerLoader);
}
