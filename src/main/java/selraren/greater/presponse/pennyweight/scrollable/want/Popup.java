package selraren.greater.presponse.pennyweight.scrollable.want;

/**
 * Listener types of a PopupManager.
 */
public interface Popup {

    interface DismissListener {
        void onShown();

        void onDismiss();
    }

    interface GiftQueueListener {
    }
}
