package unnamed;

/**
 * The cancel item of a sheet: the sheet closes by itself, nothing else is done.
 */
public class CancelActionListener implements BottomItemSheet.ClickListener {
    public final int action;

    public CancelActionListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick() {
    }
}
