package unnamed;

/** One entry of the share grid: its label, icon and the share channel it stands for. */
public final class ShareCallbacks {
    public final String label;
    public final int iconResId;
    public final int type;

    public ShareCallbacks(String label, int iconResId, int type) {
        this.label = label;
        this.iconResId = iconResId;
        this.type = type;
    }

    public ShareCallbacks(int labelResId, int iconResId, int type) {
        this(ResourceUtils.getString(labelResId), iconResId, type);
    }

    /** What a share panel does for each channel it offers. */
    public interface ShareActionListener {
        void shareToRoom();

        void shareToFriends();

        void shareToChat();

        void shareToGroup();

        void shareBySms();

        void shareByWeibo();

        void shareByQq();

        void shareByEmail();

        void copyLink();

        void onShareToMessenger();

        void onShareSuccess();

        void onCancel();

        void onDismiss();
    }
}
