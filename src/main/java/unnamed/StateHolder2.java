/*
 * Message contract that exposes content, activity and readiness flags plus Settings, Controller
 * and Session accessors.
 */
package unnamed;

public interface StateHolder2 extends BaseMessage {


    boolean hasContent();

    boolean isActive();

    Settings getSettings();

    boolean isReady();


    Controller getController();

    Session getRenderer();

}
