package unnamed;

/**
 * Told where on screen a seat's avatar is (x, y and width), for a gift flying to it.
 */
public interface GiftPositionCallback {
    void onGiftPosition(TimeSource2 gift, int x, int y, int width);
}
