package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener
{
    public final int index;
    public final SettingsPanel panel;

    public ClickHandler(SettingsPanel panel, int index)
    {
        this.index = index;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view)
    {

        // Index 0 goes to the primary handler. Every other value, including negatives, goes to the
        // secondary one.
        switch (index)
        {
            case 0:
                SettingsPanel.handlePrimaryClick(panel, view);
                return;
            default:
                SettingsPanel.handleSecondaryClick(panel, view);
                return;
        }
    }

    /**
     * The views of an IndexedClickListener, routed as onClick routes its index: the first view
     * to the panel's primary handler, the other three to the secondary one.
     */
    public static void onFirstViewClick(ClickHandler owner, View view)
    {
        SettingsPanel.handlePrimaryClick(owner.panel, view);
    }

    public static void onSecondViewClick(ClickHandler owner, View view)
    {
        SettingsPanel.handleSecondaryClick(owner.panel, view);
    }

    public static void onThirdViewClick(ClickHandler owner, View view)
    {
        SettingsPanel.handleSecondaryClick(owner.panel, view);
    }

    public static void onFourthViewClick(ClickHandler owner, View view)
    {
        SettingsPanel.handleSecondaryClick(owner.panel, view);
    }
}
