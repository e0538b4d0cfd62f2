/*
 * Holds a volatile, replaceable ServiceApiImpl and returns it as a ServiceApi.
 */
package unnamed;

public final class ServiceHolder {

    public static volatile ServiceApiImpl INSTANCE = new ServiceApiImpl(null);

    public static ServiceApi getService() {
        return INSTANCE;
    }
}
