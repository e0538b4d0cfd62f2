package unnamed;

/** RoomController, under the name the audio service, seats and menus reach it by. */
public final class ActionRouter {
    /** Set while the room screen is open. */
    public static boolean roomOpened;

    private ActionRouter() {
    }

    public static RoomController getInstance() {
        return RoomController.getInstance();
    }

    public static RoomController get() {
        return RoomController.getInstance();
    }
}
