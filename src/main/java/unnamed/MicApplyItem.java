package unnamed;

/**
 * One application to take a mic in the room, as the invite list shows it: who applied (id, name,
 * avatar, gender 0 = male), the mic they are on (-1 for none), the one they want (-1 for any) and
 * when they applied, in seconds. Gson fills the fields under their own names.
 */
public final class MicApplyItem {
    public long userId;
    public String nickname;
    public String avatar;
    public int gender;
    public int currentMic = -1;
    public int targetMic = -1;
    public long applyTime;
}
