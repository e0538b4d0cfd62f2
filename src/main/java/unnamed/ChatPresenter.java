package unnamed;

/**
 * The room's play state: its mode (type, e.g. 8) and sub-mode (subType, e.g. 3), whether the play
 * has started, the room's status and kind (roomType) and its chat style (10: the new chat look).
 * The room screens read the mode and sub-mode under several names. A play's presenter (V: its
 * view) extends it and takes the room's play events below; the plain state ignores them.
 */
public class ChatPresenter<V> {
    private int type;
    private int subType;
    private int status;
    private int style;
    public int roomType;
    private boolean started;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return type;
    }

    public int getModeType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getMode() {
        return subType;
    }

    public int getSubMode() {
        return subType;
    }

    public int getStatus() {
        return status;
    }

    /** The mode and the status, under the names the PK settings read. */
    public int roomMode() {
        return type;
    }

    public int roomStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void onReady() {}
    public void onStart() {}
    public void onPause() {}
    public void onEnd() {}
    public boolean isEnabled() { return false; }
    public void setBgmEnabled(boolean enabled) {}
    public void onRoomInfo(RoomInfo3 roomState) {}
    public void onConfigChanged(int pid, ConfigData config, int index) {}
    public void onVideoInfo(VideoInfo video) {}
    public void onProgressChanged(int time) {}
    public int getColumnCount() { return 0; }
    public int getDefaultTab() { return 0; }
}
