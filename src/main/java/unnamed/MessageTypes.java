package unnamed;

/**
 * The type tags of the room's chat messages, as they are sent (the JSON value of the message's
 * type, ChatRoomManager.sendTextMessage) and routed again on receipt (RoomMessageListener).
 */
public final class MessageTypes {
    /**
     * A message whose sender makes its whole payload as JSON (SendTextRequest): the face that
     * ChatContext.sendEmoji sends, whose id, group and frame the room's type 2 (handleGiftForward) reads.
     */
    public static final String TEXT_TYPE = "2";
    /** The tag handleGiftForward gives the effect it hands on, as handleRoomMsg tags the others with their type. */
    public static final String GIFT_EFFECT = TEXT_TYPE;
    // The room's text messages: RoomMessageListener routes types 0, 1 and 3 to 7 alike to
    // handleRoomMsg; which kind had which number is in no file (guess).
    /** An ordinary message (RoomController.sendPlainMessage). */
    public static final String CHAT = "0";
    public static final String LUCKY_BAG = "5";
    public static final String BIRTHDAY_LUCKY_BAG = "6";
    public static final String MSGTYPE_LUCKY_NUM = "7";
    /** A message mentioning users, and one addressed to a seat (RoomSeatController's input). */
    public static final String AIT = "3";
    public static final String SEAT_AIT = "4";
    /** A barrage: text that flies over the room (RoomController.sendBarrage). */
    public static final String BARRAGE = "1";

    private MessageTypes() {
    }

    /** A face sent to the room (ChatContext.sendEmoji): its id, group and frame as JSON. */
    public static final String EMOJI = TEXT_TYPE;
}
