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

    private MessageTypes() {
    }
}
