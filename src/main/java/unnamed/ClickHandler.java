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
}
