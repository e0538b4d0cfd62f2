package unnamed;

/**
 * A gift waiting in the room's gift animation queue, with the user who sent it.
 */
public class CachedGift {
    private final GiftUser user;
    private final GiftBean gift;

    public CachedGift(GiftUser user, GiftBean gift) {
        this.user = user;
        this.gift = gift;
    }

    public GiftUser getUser() {
        return user;
    }

    public GiftBean getGift() {
        return gift;
    }
}
