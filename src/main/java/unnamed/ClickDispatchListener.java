package unnamed;

import android.view.View;

/**
 * 按 what 分发 GiftDrawPanel 的点击
 */
public final class ClickDispatchListener implements View.OnClickListener{
    public final int what;
    public final GiftDrawPanel view;

    public ClickDispatchListener(final GiftDrawPanel ref, int what){
        this.what = what;
        this.view = ref;
    }

    @Override
    public final void onClick(View v) {
        // A what of 0 goes to onClearClick. Any other value goes to onClearLastClick.
        switch (this.what){
            case 0:
                GiftDrawPanel.onClearClick(view, v);
                break;
            default:
                GiftDrawPanel.onClearLastClick(view, v);
                break;
        }
    }
}
