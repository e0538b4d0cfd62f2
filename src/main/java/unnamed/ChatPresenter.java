package unnamed;

/**
 * The room's play state: its mode (type, e.g. 8) and sub-mode (subType, e.g. 3), whether the play
 * has started, the room's status and kind (roomType) and its chat style (10: the new chat look).
 * The room screens read the mode and sub-mode under several names.
 */
public class ChatPresenter {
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
}
