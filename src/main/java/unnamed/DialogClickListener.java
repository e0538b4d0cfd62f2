package unnamed;

/**
 * A dialog button's listener that dismisses the dialog; callers override onNotify for more. The
 * int some callers pass names the button's use and changes nothing here.
 */
public class DialogClickListener implements ResultNotifier {
    public final int kind;

    public DialogClickListener() {
        this(0);
    }

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onNotify(DialogInterface2 dialog, int which) {
        dialog.dismiss();
    }
}
