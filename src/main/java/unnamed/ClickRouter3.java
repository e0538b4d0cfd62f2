/*
 * One click listener that forwards to FamilyApplyFragment by a fixed index: 0 dispatches cancel, 1
 * reject, and any other value, negatives included, confirm.
 */
package unnamed;

import android.view.View;

public final class ClickRouter3 implements View.OnClickListener {
    public final int index;
    public final FamilyApplyFragment owner;

    public ClickRouter3(FamilyApplyFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        FamilyApplyFragment owner = this.owner;
        switch (index) {
            case 0:
                FamilyApplyFragment.dispatchCancel(owner, view);
                break;
            case 1:
                FamilyApplyFragment.dispatchReject(owner, view);
                break;
            default:
                FamilyApplyFragment.dispatchConfirm(owner, view);
                break;
        }
    }
}
