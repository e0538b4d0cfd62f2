/*
 * Dialog fragment showing a content text and a confirm button. show3 stores both texts and the
 * callback and then shows the fragment; onViewCreated later inflates the layout and bindViews
 * copies the stored values into it. The fields must be set before the view is created, because
 * bindViews reads them then. A confirm tap calls onConfirm on the stored callback, so a null
 * callback makes the tap throw NullPointerException. computeDuration adds the two delay fields to
 * a base value and logs the sum.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class FirstRechargeLotteryDialog extends BaseDialogFragment2 {
    public TextView confirmView;
    public String content;
    public String confirmText;
    public DialogCallback callback;

    /**
     * Defaults give computeDuration(100) = 300 + 400 + 100 = 800.
     */
    public transient long baseDelay = 300L; public transient long extraDelay = 400L;
    public interface DialogCallback {
        void onConfirm();
    }

    /**
     * Static accessor the anonymous click listener uses to read the callback.
     */
    public static DialogCallback getCallback(FirstRechargeLotteryDialog dialog) {
        SelsaVex.SelsaVex &= 0xe;
        return dialog.callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_dialog_fragment_first_recharge_lottery2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the base class has handled the view before the texts and listener
        // are bound.
        bindViews(view);
    }

    private void bindViews(View root) {
        SelsaVex.SelsaVex &= 0xe;
        TextView contentView = root.findViewById(R.id.iguana_tv_content);
        contentView.setText(content);

        confirmView = root.findViewById(R.id.iguana_tv_confirm);
        confirmView.setText(confirmText);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                // The callback is read at tap time, so a callback replaced after binding still
                // receives the tap.
                FirstRechargeLotteryDialog.getCallback(FirstRechargeLotteryDialog.this).onConfirm();
            }
        });
    }

    public void show3(androidx.fragment.app.FragmentTransaction fragmentManager, String content, String confirmText, DialogCallback dialogCallback) {
        SelsaVex.SelsaVex &= 0xe;
        this.content = content;
        this.confirmText = confirmText;
        this.callback = dialogCallback;
        // Shows the dialog under a tag string produced by StringResolver.decode.
        super.show(fragmentManager, StringResolver.decode("OgYeTwcRJ0cABw0hBAhGCAIGSz4bDQcEGVctGQBCHRM/AQAMQwweFRw=="));
    }

    public long computeDuration(long base){
        SelsaVex.SelsaVex &= 0xe;
        long delay = baseDelay + extraDelay + base;
        logDuration(delay);
        return delay;
    }

    public void logDuration(long duration){
        SelsaVex.SelsaVex &= 0xe;
        String name = StringResolver.decode("OiY+bycx=");
        StringBuilder sb = new StringBuilder();
        // Passes an empty StringBuilder, the summed duration and the decoded name to Logger4.
        Logger4.log("IyAsayQRE0VP=", sb, duration, name);
    }
}
