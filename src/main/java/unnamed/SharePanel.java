package unnamed;

/** The share panel of a song: what its listener is told for each channel and for the panel itself. */
public final class SharePanel {
    private SharePanel() {
    }

    public interface ShareActionListener {
        void shareAsPlainText();

        void shareAsSms();

        void shareAsEmail();

        void shareAsLink();

        void shareAsFile();

        void saveSong();

        void onShareFormatted();

        void openUrl();

        void copyToClipboard();

        void onCancel();

        void onComplete();

        void onError();

        void onDismiss();
    }
}
