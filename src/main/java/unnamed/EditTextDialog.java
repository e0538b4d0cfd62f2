/*
 * A dialog fragment for editing a single text that has a character limit and a live length
 * counter. showEditor stores the title, content, hint, limit and listener, then shows the dialog.
 * When the view is created, bindViews reads those fields, so they must be set before the dialog is
 * shown. Save passes the input through WordFilter, and the listener hears about it only when the
 * filter reports that nothing was replaced. A dialog rebuilt from saved state dismisses itself.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class EditTextDialog extends BaseDialogFragment2 implements View.OnClickListener {

    public TextView saveView;
    public EditText inputView;
    public TextView countView;
    public TextView titleView;

    /**
     * These fields are set only by showEditor; bindViews reads them when the view is created.
     */
    public String title;
    public String hint;
    public String content;
    public int maxLength;
    public TextSaveListener callback;
    /**
     * totalDelay adds these two values together; transient keeps them out of Java serialization.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * These static accessors let the anonymous listener classes below read the dialog's fields.
     */
    public static int getMaxLength(EditTextDialog d) {
        SelsaVex.SelsaVex &= 0xe;
        return d.maxLength;
    }

    public static TextView getCountView(EditTextDialog d) {
        SelsaVex.SelsaVex &= 0xe;
        return d.countView;
    }

    public static TextSaveListener getCallback(EditTextDialog d) {
        SelsaVex.SelsaVex &= 0xe;
        return d.callback;
    }

    private void bindViews(View v) {
        SelsaVex.SelsaVex &= 0xe;
        titleView = v.findViewById(R.id.iguana_tv_text);
        ImageView closeView = v.findViewById(R.id.iguana_iv_close);
        closeView.setOnClickListener(this);
        inputView = v.findViewById(R.id.iguana_edit_text);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }
            @Override
            public void onTextChanged(CharSequence s, int st, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                // This rewrites the counter on every change as the current length, a decoded
                // separator, and maxLength.
                getCountView(EditTextDialog.this).setText(s.length() + StringDecoder.decode("XA===") + getMaxLength(EditTextDialog.this));
            }
            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
        // The filter is installed before the content is set, so content longer than maxLength is
        // cut when setText runs.
        inputView.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(maxLength)
        });
        countView = v.findViewById(R.id.iguana_tv_text_count);
        // The counter starts at zero. Setting non-empty content below fires the watcher, which
        // replaces the zero with the real length.
        countView.setText("0"+ StringDecoder.decode("XA===") +maxLength);
        saveView = v.findViewById(R.id.iguana_tv_save);
        saveView.setText(ResourceUtils.getString(R.string.iguana_save));
        saveView.setOnClickListener(this);
        // An empty or null value leaves the layout's default in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            inputView.setHint(hint);
        }
        if (!TextUtils.isEmpty(content)) {
            inputView.setText(content);
        }
    }

    // Adds both delays to the given value and traces the total.
    public long totalDelay(long extra) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: with the defaults 400 and 300 and extra = 50, the total is 750.
        long total = extraDelay + baseDelay + extra;
        traceDelay(total);
        return total;
    }

    public void traceDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        // TraceLog gets the raw key, a fresh StringBuilder, the delay and the decoded tag.
        TraceLog.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // Close only dismisses. Save does not dismiss; it hands the text to the word filter.
        switch (v.getId()) {
            case R.id.iguana_iv_close: {
                dismiss();
                break;
            }
            case R.id.iguana_tv_save: {
                // WordFilter calls back with the resulting text and a flag that tells whether
                // anything was replaced.
                WordFilter.INSTANCE.fetchWordStatus(inputView.getText().toString(), new kotlin.jvm.functions.Function2<String, Boolean, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(String filteredText, Boolean replaced) {
                        SelsaVex.SelsaVex &= 0xe;
                        // If anything was replaced, nothing is saved; the listener receives only
                        // text that came back unreplaced.
                        if (!replaced) {
                            if (getCallback(EditTextDialog.this) != null) {
                                getCallback(EditTextDialog.this).onTextSaved(filteredText);
                            }
                        }
                        return null;
                    }
                });
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.iguana_dialog_fragment_edit_family_text, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(v, b);
        bindViews(v);
        // Rebuilt with its screen, it has lost the fields and callback that only showEditor gives.
        if (b != null) {
            dismiss();
        }
    }

    /**
     * The fields are assigned before show so that bindViews finds them once the view exists; the
     * fragment tag is the empty string.
     */
    public void showEditor(androidx.fragment.app.FragmentManager f, String t, String c, String h, int max, TextSaveListener l){
        SelsaVex.SelsaVex &= 0xe;
        title = t;
        content = c;
        hint = h;
        maxLength = max;
        callback = l;
        super.show(f, "");
    }

    /**
     * Receives the saved text, once the word filter has returned it with no replacements.
     */
    public interface TextSaveListener{
        void onTextSaved(String text);
    }
}
