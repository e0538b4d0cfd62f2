/*
 * Maps a fixed integer id to one of several Firebase registrar factory methods, so one
 * ComponentCreator class can stand for many components. The create method switches on the id given
 * at construction and passes the container straight through to the chosen method.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class ComponentRegistrarFactory implements ComponentCreator {
    /**
     * Set once in the constructor; it selects the branch taken in create.
     */
    public final int componentRegistrarId;

    public ComponentRegistrarFactory(int componentRegistrarId) {
        this.componentRegistrarId = componentRegistrarId;
    }

    @Override
    public final Object create(ComponentProvider componentContainer) {
        // Example: id 3 calls ExecutorsRegistrar.f. Ids 1 through 4 each route to a different
        // static method of the same ExecutorsRegistrar.
        switch (componentRegistrarId) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return ExecutorsRegistrar.h(componentContainer);
            case 2:
                return ExecutorsRegistrar.a(componentContainer);
            case 3:
                return ExecutorsRegistrar.f(componentContainer);
            case 4:
                return ExecutorsRegistrar.e(componentContainer);
            case 5:
                return TransportRegistrar.a(componentContainer);
            case 6:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 7:
                return FirebaseMessagingRegistrar.a(componentContainer);
            case 8:
                return FirebasePerfRegistrar.a(componentContainer);
            case 9:
                return LibraryRegistrar.create(componentContainer);
            // Any id outside 0 through 9, negatives included, falls through to the sessions
            // registrar, so a bad id raises no error.
            default:
                return FirebaseSessionsRegistrar.a(componentContainer);
        }
    }
}
