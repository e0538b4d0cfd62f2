package unnamed;

/** Told the id of the user the goods are given to, when the give dialog's give button is pressed. */
public interface GiveGoodsCallback {
    void onGive(int userId);
}
