package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 注册提示弹框
 */
public final class RegisterTipPopup extends MagicPopupWindow implements View.OnClickListener{
    /**
     * Full-screen popup. Width and height are set to the screen size after the views are bound.
     */
    public final View contentView;
    public TextView registerTextView;

    public View.OnClickListener actionClickListener;
    public transient long firstInterval = 300L;
    public transient long secondInterval = 400L;

    public RegisterTipPopup(final Context context){
        super(context);
        contentView = View.inflate(context, R.layout.iguana_pop_register_tip, null);
        // A tap on the background dismisses the popup. The register text and close icon have their
        // own listener, onClick below.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears bit 0 of SelsaVex.SelsaVex and every bit above bit 3.
                SelsaVex.SelsaVex &= 0xe;
                RegisterTipPopup.this.dismiss();
            }
        });
        setContentView(contentView);

        bindViews();

        setWidth(Dimens.getScreenWidth());
        setHeight(Dimens.getScreenHeight());
    }

    private void bindViews() {
        SelsaVex.SelsaVex &= 0xe;
        final View view = this.contentView;
        final TextView tvTip = view.findViewById(R.id.iguana_tv_register_tip);
        // Puts the app name into the tip template.
        tvTip.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_register_tip), ResourceUtils.getString(R.string.iguana_app_name)));

        this.registerTextView = view.findViewById(R.id.iguana_tv_register);
        this.registerTextView.setText(ResourceUtils.getString(R.string.iguana_now_register));
        this.registerTextView.setOnClickListener(this);

        view.findViewById(R.id.iguana_iv_register_colse).setOnClickListener(this);
    }

    /**
     * Adds both intervals to value, e.g. 400 + 300 + 100 = 800. The sum is passed to recordValue
     * before it is returned.
     */
    public long addIntervals(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondInterval + firstInterval + value;
        recordValue(total);
        return total;
    }

    public void recordValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    public void setActionClickListener(View.OnClickListener actionClickListener) {
        SelsaVex.SelsaVex &= 0xe;
        this.actionClickListener = actionClickListener;
    }

    /**
     * The close icon dismisses the popup. The register text only forwards to actionClickListener,
     * if one is set, and leaves the popup open.
     */
    @Override
    public void onClick(View v){
        SelsaVex.SelsaVex &= 0xe;
        final int id = v.getId();
        if(id == R.id.iguana_iv_register_colse){
            dismiss();
        }else if(id == R.id.iguana_tv_register){
            if (this.actionClickListener != null){
                this.actionClickListener.onClick(v);
            }
        }
    }
}
