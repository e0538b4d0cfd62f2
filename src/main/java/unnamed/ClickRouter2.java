package unnamed;

import android.view.View;

/**
 * Forwards a click to one of the handlers of {@link ClickHost2},
 * chosen by {@code mode}.
 */
public final class ClickRouter2 implements View.OnClickListener {

    /**
     * Handler selection:
     * <ul>
     *   <li><b>0</b> – {@code onViewClicked}</li>
     *   <li><b>1</b> – {@code onItemClicked}</li>
     *   <li><b>2</b> – {@code onDownloadClicked}</li>
     *   <li>any other value – {@code onDeleteClicked}</li>
     * </ul>
     */
    public final int mode;

    /** The item whose view was clicked. */
    public final RingItem.Holder item;

    /** The host receiving the click callbacks. */
    public final ClickHost2 host;

    /**
     * Constructs a click router with an explicitly defined mode.
     *
     * @param host  The item-click host.
     * @param item  The item wrapper containing the view.
     * @param mode  The click routing mode.
     */
    public ClickRouter2(ClickHost2 host, RingItem.Holder item, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
    }

    /**
     * Constructs a click router with mode = 3.
     *
     * @param item The item wrapper containing the view.
     * @param host The item-click host.
     */
    public ClickRouter2(RingItem.Holder item, ClickHost2 host) {
        // Mode 3 falls into the default branch, so this constructor always routes to
        // onDeleteClicked. Arguments come item first here but host first in the other constructor.
        this.mode = 3;
        this.item = item;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Values outside 0 to 2, including negatives, also reach onDeleteClicked.
        switch (mode) {

            case 0:
                ClickHost2.onViewClicked(host, item, v);
                return;

            case 1:
                ClickHost2.onItemClicked(host, item, v);
                return;

            case 2:
                ClickHost2.onDownloadClicked(host, item, v);
                return;

            default:
                ClickHost2.onDeleteClicked(host, item, v);
        }
    }
}
