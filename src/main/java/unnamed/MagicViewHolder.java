package unnamed;

/** A part of the room screen that a room presenter drives; a part overrides the steps it handles. */
public interface MagicViewHolder {
    default void initView() {
    }

    default void onVisibilityChanged(boolean visible) {
    }

    default void onStatusChanged(int status) {
    }

    default void onDestroy() {
    }
}
