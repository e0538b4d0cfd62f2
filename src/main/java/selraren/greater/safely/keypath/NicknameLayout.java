package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The nickname row under the name its callers use; its behaviour stands in
 * AfstreamingmultipartformdataLayout.
 */
public class NicknameLayout extends AfstreamingmultipartformdataLayout {
    public NicknameLayout(Context context) {
        super(context);
    }

    public NicknameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getNick() {
        return nickView == null ? null : nickView.getText();
    }

    public void setNick(CharSequence nick) {
        setNickText(nick);
    }
}
