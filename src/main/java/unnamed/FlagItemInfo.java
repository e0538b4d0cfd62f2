package unnamed;

/** A title-list entry whose extra is the user's national flag (see UserTitleAdapter). */
public class FlagItemInfo extends ItemInfo3 {
    public FlagItemInfo(int index, Object flag) {
        super(index, flag);
    }
}
