package unnamed;

/**
 * The type tags of the room's chat messages, as they are sent and matched again on receipt (each
 * only needs to differ from the others).
 */
public final class MessageTypes {
    public static final String TEXT_TYPE = "text";
    public static final String GIFT_EFFECT = "giftEffect";
    public static final String LUCKY_BAG = "luckyBag";
    public static final String BIRTHDAY_LUCKY_BAG = "birthdayLuckyBag";
    public static final String MSGTYPE_LUCKY_NUM = "luckyNum";
    /** A message mentioning users, and one addressed to a seat (RoomSeatController's input). */
    public static final String AIT = "ait";
    public static final String SEAT_AIT = "seatAit";
    /** A barrage: text that flies over the room (RoomController.sendBarrage). */
    public static final String BARRAGE = "barrage";

    private MessageTypes() {
    }

    /** A face sent to the room (ChatContext.sendEmoji): its id, group and frame as JSON. */
    public static final String EMOJI = "emoji";
}
