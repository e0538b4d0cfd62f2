package unnamed;

/**
 * The server's answer about the user's invite reward: whether an invite is running, whether it is
 * still valid, whether the reward dialog is still to be shown, and the reward text.
 */
public class InviteStatus {
    public int inviteState;
    public boolean valid;
    public boolean showDialog;
    public String goldText;

    public int inviteState() {
        return inviteState;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean shouldShowDialog() {
        return showDialog;
    }

    public void setShouldShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public String goldText() {
        return goldText == null ? "" : goldText;
    }
}
