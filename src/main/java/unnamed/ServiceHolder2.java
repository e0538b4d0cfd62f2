/*
 * Holds one Analytics service reference, fixed at construction.
 */
package unnamed;

public final class ServiceHolder2 {

    public final Analytics service;

    public ServiceHolder2(Analytics service) {
        this.service = service;
    }
}
