/*
 * Lets the current user pick a price option and a number option and submit the pair. onCreateView
 * inflates the layout. onViewCreated binds the close button, the two radio groups and the save
 * button, then requests the user's settings. The response callback rebuilds both groups as rows of
 * tagged radio buttons, with the saved choices checked. Pressing save reads the tag of each
 * group's checked button, and submitLuckyNum posts the two ids, closing the dialog only on a true
 * result. sumDelays and logDelay add the two delay fields to a given delay and log the total.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class LuckyNumDialog extends BaseDialogFragment2 implements View.OnClickListener {

    public TextView saveButton;
    public RadioGroup priceGroup, numGroup;
    /**
     * Both delays are read only by sumDelays; transient keeps them out of Java serialization of
     * this object.
     */
    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;
    /**
     * Holds the last successful settings response, written by the load callback through setData;
     * it stays null until then.
     */
    public LuckyNumData data;

    /**
     * Static accessors let the anonymous response callbacks reach the fields. Each one also clears
     * bit 0 of SelsaVex.SelsaVex, as most methods here do.
     */
    public static LuckyNumData getData(LuckyNumDialog dialog) {
        SelsaVex.SelsaVex &= 0xe;
        return dialog.data;
    }

    public static LuckyNumData setData(LuckyNumDialog dialog, LuckyNumData data) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.data = data;
        return data;
    }

    public static RadioGroup getPriceGroup(LuckyNumDialog dialog) {
        SelsaVex.SelsaVex &= 0xe;
        return dialog.priceGroup;
    }

    public static RadioGroup getNumGroup(LuckyNumDialog dialog) {
        SelsaVex.SelsaVex &= 0xe;
        return dialog.numGroup;
    }

    /**
     * Set from RoomActions.getCurrentUser in onViewCreated; while it is null, neither the load
     * request nor the submit request is sent.
     */
    public UserInfo user;

    /**
     * Must run before the load request, because the load callback fills the priceGroup and
     * numGroup assigned here. The close button and the save button both route to onClick.
     */
    private void bindViews(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // The view returned for iguana_iv_close is used as the close button; the two calls below
        // return their controls the same way, hence the RadioGroup casts.
        UiHelpers.setTextAndFindView(R.string.iguana_set_lucky_num, view.findViewById(R.id.iguana_tv_set_lucky_num), view, R.id.iguana_iv_close).setOnClickListener(this);
        this.priceGroup = (RadioGroup) UiHelpers.setTextAndFindView(R.string.iguana_price, view.findViewById(R.id.iguana_tv_set_price), view, R.id.iguana_radio_set_price);
        this.numGroup = (RadioGroup) UiHelpers.setTextAndFindView(R.string.iguana_set_num, view.findViewById(R.id.iguana_tv_set_num), view, R.id.iguana_radio_set_num);
        this.saveButton = view.findViewById(R.id.iguana_tv_save);
        this.saveButton.setText(ResourceUtils.getString(R.string.iguana_save2));
        this.saveButton.setOnClickListener(this);
    }

    /**
     * priceId and numId are option ids taken from the button tags, or 0 where nothing was checked.
     * The progress dialog shown before sending is dismissed on both success and failure.
     */
    private void submitLuckyNum(int priceId, int numId) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.user != null) {
            DialogHelper.showDialog(getActivity());
            HttpClient2.send(AppConfig.baseLogPath, ApiParams.Order.buildOrderItem(this.user.getId(), priceId, numId), new ResponseConverter<ApiResponse<Boolean>>() {
                public void onSuccess(int code, ApiResponse<Boolean> data, int requestCode, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.dismissDialog();
                    // Only a successful response whose payload is true closes the dialog; any
                    // other answer leaves it open with the current choices, so the user can save
                    // again.
                    if (data.isSuccess() && data.data.booleanValue()) {
                        LuckyNumDialog.this.dismiss();
                    }
                }

                @Override
                public void onFailure(int code, String msg, int requestCode, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.dismissDialog();
                }

                @Override
                public void onResult(int code, ApiResponse<Boolean> result, int requestCode, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    // onResult hands the response to onSuccess, so both paths share the
                    // dismiss-and-close handling.
                    onSuccess(code, result, requestCode, extra);
                }
            });
        }
    }

    public long sumDelays(long randomDelay) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: with the defaults, randomDelay 100 gives 400 + 300 + 100 = 800, which is logged
        // and then returned.
        long total = this.longDelay + this.shortDelay + randomDelay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // The delay goes to Logger4.appendLog together with a fixed key string, a fresh
        // StringBuilder and this suffix, which is resolved at run time.
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // Close dismisses at once; save collects both choices; clicks from any other view reach
        // default and are ignored.
        switch (view.getId()) {
            case R.id.iguana_iv_close:
                dismiss();
                return;
            case R.id.iguana_tv_save:
                // Each group is scanned child by child. If no button is checked, the id stays 0;
                // if several were checked, the last one wins. The tag cast relies on onViewCreated
                // storing an Integer option id on every child.
                int selectedPriceId = 0;
                for (int i = 0; i < this.priceGroup.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) this.priceGroup.getChildAt(i);
                    if (radioButton.isChecked()) {
                        selectedPriceId = ((Integer) radioButton.getTag()).intValue();
                    }
                }
                int selectedNumId = 0;
                for (int i = 0; i < this.numGroup.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) this.numGroup.getChildAt(i);
                    if (radioButton.isChecked()) {
                        selectedNumId = ((Integer) radioButton.getTag()).intValue();
                    }
                }
                // Both ids are sent even when one of them is 0; submitLuckyNum itself checks only
                // that a user is present.
                submitLuckyNum(selectedPriceId, selectedNumId);
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_dialog_fragment_lucky_num, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // bindViews runs before the request is sent, so both groups exist by the time the response
        // arrives.
        bindViews(view);
        this.user = RoomActions.getCurrentUser();
        if (this.user != null) {
            HttpClient2.send(AppConfig.baseLogPath, ApiParams.Order.buildOrder(this.user.getId()), new ResponseConverter<ApiResponse<LuckyNumData>>() {
                public void onSuccess(int code, ApiResponse<LuckyNumData> apiResponse, int requestCode, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    LuckyNumDialog dialog = LuckyNumDialog.this;
                    Activity activity = dialog.getActivity();
                    // The response can arrive after the dialog was closed or its activity
                    // destroyed, so every one of these checks must pass before any view is
                    // touched. An unsuccessful response is ignored in the same way, and the groups
                    // keep their previous contents.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && dialog.isAdded() && dialog.getView() != null && !dialog.isDetached() && apiResponse.isSuccess()) {
                        LuckyNumDialog.setData(dialog, apiResponse.data);
                        LuckyNumData.LuckyNumSummary summary = LuckyNumDialog.getData(dialog).getSummary();
                        long selectedPrice = summary.getSelectedPrice();
                        int selectedNum = summary.getSelectedNum();
                        List<LuckyNumData.LuckyNumConfig.PriceOption> priceOptions = LuckyNumDialog.getData(dialog).getConfig().getPriceOptions();
                        // Existing children are removed first, so a repeated load replaces the
                        // buttons instead of adding a second set.
                        LuckyNumDialog.getPriceGroup(dialog).removeAllViews();
                        for (int priceIndex = 0; priceIndex < priceOptions.size(); priceIndex++) {
                            RadioButton radioButton = new RadioButton(activity);
                            // 0 removes the radio circle.
                            radioButton.setButtonDrawable(0);
                            radioButton.setBackgroundResource(R.drawable.iguana_lucky_num_bottom_bg);
                            radioButton.setGravity(Gravity.CENTER);
                            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                            radioButton.setTextColor(dialog.getResources().getColorStateList(R.color.iguana_selector_lucky_num_color));
                            // The option id, not the price, is stored as the tag; onClick reads it
                            // back as the value to submit.
                            radioButton.setTag(Integer.valueOf(priceOptions.get(priceIndex).getId()));
                            if (priceOptions.get(priceIndex).getPrice() > 0) {
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                // Placeholder character that the coin ImageSpan replaces.
                                // Example: price 50 shows the coin, then " 50".
                                builder.append(" ");
                                Drawable drawable = dialog.getActivity().getResources().getDrawable(R.drawable.iguana_gold);
                                drawable.setBounds(0, 0, Dimens.dpToPx(14.67f), Dimens.dpToPx(14.67f));
                                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append(" " + priceOptions.get(priceIndex).getPrice());
                                radioButton.setText(builder);
                            } else {
                                radioButton.setText(ResourceUtils.getString(R.string.iguana_free));
                            }
                            // Three buttons per row share the width minus two 9dp gaps. Example:
                            // 318px measured at density 1 gives (318 - 18) / 3 = 100px each.
                            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams((LuckyNumDialog.getPriceGroup(dialog).getMeasuredWidth() - Dimens.dpToPx(18.0f)) / 3, RadioGroup.LayoutParams.MATCH_PARENT);
                            // Every button except the last gets a 9dp end margin, which gives the
                            // gaps that the width formula subtracts: two gaps for a row of three.
                            if (priceIndex != priceOptions.size() - 1) {
                                layoutParams.setMarginEnd(Dimens.dpToPx(9.0f));
                            }
                            LuckyNumDialog.getPriceGroup(dialog).addView(radioButton, layoutParams);
                            // Compares the summary's selected price with the option's price value.
                            // When no price matches, no button is checked and save would send 0.
                            radioButton.setChecked(selectedPrice == priceOptions.get(priceIndex).getPrice());
                        }
                        // Number buttons use the same styling as the price buttons and are also
                        // tagged with their option id.
                        List<LuckyNumData.LuckyNumConfig.NumOption> numOptions = LuckyNumDialog.getData(dialog).getConfig().getNumOptions();
                        LuckyNumDialog.getNumGroup(dialog).removeAllViews();
                        for (int numIndex = 0; numIndex < numOptions.size(); numIndex++) {
                            RadioButton numButton = new RadioButton(dialog.getActivity());
                            numButton.setButtonDrawable(0);
                            numButton.setBackgroundResource(R.drawable.iguana_lucky_num_bottom_bg);
                            numButton.setGravity(Gravity.CENTER);
                            numButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                            numButton.setTextColor(dialog.getResources().getColorStateList(R.color.iguana_selector_lucky_num_color));
                            numButton.setTag(Integer.valueOf(numOptions.get(numIndex).getId()));
                            // The text is the option label and its value, joined by a separator
                            // string resolved through StringResolver.
                            numButton.setText(numOptions.get(numIndex).getLabel() + StringResolver.decode("Xg===") + numOptions.get(numIndex).getValue());
                            // The width comes from the price group's measured width, so number
                            // buttons are the same size as the price buttons.
                            RadioGroup.LayoutParams numParams = new RadioGroup.LayoutParams((LuckyNumDialog.getPriceGroup(dialog).getMeasuredWidth() - Dimens.dpToPx(18.0f)) / 3, RadioGroup.LayoutParams.MATCH_PARENT);
                            if (numIndex != numOptions.size() - 1) {
                                numParams.setMarginEnd(Dimens.dpToPx(9.0f));
                            }
                            LuckyNumDialog.getNumGroup(dialog).addView(numButton, numParams);
                            // Checked when the option value equals the summary's selected number;
                            // what gets submitted is still the option id from the tag.
                            numButton.setChecked(selectedNum == numOptions.get(numIndex).getValue());
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg, int requestCode, Object extra) {
                    // A failed load leaves both groups and data unchanged.
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onResult(int code, ApiResponse<LuckyNumData> result, int requestCode, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Results are handed to onSuccess, so the same attachment and success checks
                    // apply.
                    onSuccess(code, result, requestCode, extra);
                }
            });
        }
    }
}
