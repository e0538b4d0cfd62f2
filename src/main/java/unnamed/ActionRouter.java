package unnamed;

/** RoomController, under the name the audio service, seats and menus reach it by. */
public final class ActionRouter {
    private ActionRouter() {
    }

    public static RoomController getInstance() {
        return RoomController.getInstance();
    }

    public static RoomController get() {
        return RoomController.getInstance();
    }

    /** The message of json in the app's language (its language code is the key), or "" if it has none. */
    public static String getLocalMessage(org.json.JSONObject json) {
        return json.optString(LocaleUtil.getAppLocale().getLanguage());
    }
}
