package unnamed;

/**
 * A board of share channels (see SharePopupWindow). Each channel the user picks is reported to
 * the board's listener.
 */
public interface ShareBoard {

    void setListener(Listener listener);

    interface Listener {
        void onShareText();

        void onShareLink();

        void onSaveImage();

        void onReport();

        void onShareInApp();

        void onRefresh();

        void onShareMessage();

        void onShareCard();

        void onSharePost();

        void onCopyLink();

        void onShareImage();

        void onOpenBrowser();

        void onShareNote();
    }
}
