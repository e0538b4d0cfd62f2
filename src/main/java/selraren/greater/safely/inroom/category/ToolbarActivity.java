package selraren.greater.safely.inroom.category;

import android.view.View;

/**
 * A screen with the toolbar of EmojiviewmodelActivity: its back button takes the throttled click
 * listener under the name backButtonStyle, and a plain text message is shown as a toast.
 */
public abstract class ToolbarActivity extends EmojiviewmodelActivity {
    public final View.OnClickListener backButtonStyle = toolbarOption;

    public void showMessage(String text) {
        showText(text);
    }
}
