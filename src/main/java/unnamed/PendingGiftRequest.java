package unnamed;

import java.util.ArrayList;
import java.util.Map;

/** A gift send that the gift dialog can replay (resendPending): what, how many, to whom. */
public final class PendingGiftRequest {
    public GiftItem gift;
    public int count;
    public ArrayList<GiftUser> users;
    public boolean allSelect;
    public Map<String, Object> extras;
}
