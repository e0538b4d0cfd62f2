package unnamed;

/**
 * The room session the user is in: the room's id and owner, whether the user administers it,
 * and the room's details (mic mode, password, status and type).
 */
public class SessionInfo {
    private int roomId;
    private int ownerId;
    private boolean admin;
    private Detail detail;

    public static class Detail {
        private int mode;
        private String password;
        private int status;
        private int type;

        /** 0 is free mic, anything else apply-for-mic. */
        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        /** Empty for a public room. */
        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }
}
