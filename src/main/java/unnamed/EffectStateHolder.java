package unnamed;

import android.os.Parcelable;
import android.view.View;

import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;

/**
 * A screen's effect holder: the effect queue (CallbackEntry) hands it the state of each effect
 * whose turn comes, and it keeps the last one for the screen it was made for.
 */
public class EffectStateHolder implements StateHolder {
    public final EmojiviewmodelActivity activity;
    private Parcelable state;

    public EffectStateHolder(EmojiviewmodelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setState(Parcelable self) {
        state = self;
    }

    @Override
    public Parcelable getState() {
        return state;
    }

    /** The view the effects of this holder show over (a dialog's root while it previews). */
    public View root;

    public void bind(View root) {
        this.root = root;
    }
}
