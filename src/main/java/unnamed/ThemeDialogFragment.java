/*
 * Full-screen dialog that previews one theme item and offers the actions its state allows: use,
 * buy, renew, open an activity page, or upload a custom image again. initViews binds the views and
 * picks the preview source, then updateButtonState picks the visible buttons from the item's
 * duration, kind, count and remaining time. Clicks lead to useTheme or buyTheme GET requests, or
 * to showDownloadDialog, which starts the CoinSelectedListener → PurchaseCallback → DownloadTask →
 * DownloadCallback chain. showThemeDialog must set position, source and themeInfo before the views
 * are built, since initViews and the requests read them.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import java.util.HashMap;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.BaseActivity;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;

import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class ThemeDialogFragment extends BaseDialogFragment2 implements View.OnClickListener {
    /**
     * position and source go into the buyTheme and useTheme request parameters, and DownloadTask
     * reads them through getPosition and getSource.
     */
    public int position;
    public int source;
    /**
     * The item being shown; initViews skips button setup when it is null, but updateButtonState
     * and onClick dereference it.
     */
    public ItemBatch.Item themeInfo;

    public MediaProxyView svgaView;
    public CardView cardView;
    public TextView nameText;
    public TextView infoText;
    public LinearLayout notUnlockLayout;
    public TextView buyText;
    public TextView useText;
    public TextView useThemeText;
    public TextView renewText;
    public TextView renewalText;
    public TextView goToActivityText;
    public TextView uploadAgainText;
    public TextView purchasesText;
    public View customizeLayout;
    public View actionLayout;

    /**
     * Run only by the upload-again button, just before the dialog closes.
     */
    public ThemeActionListener actionCallback;

    /**
     * The coin-count dialog; showDownloadDialog dismisses any previous one, so at most one is
     * held.
     */
    public WebDialogFragment downloadDialog;

    /**
     * Stored only; this fragment's onDismiss does not call it, and DownloadCallback invokes it
     * after a successful upload.
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Transient and read only by computeDelay.
     */
    public transient long shortDelay = 300, longDelay = 400;

    public interface ThemeActionListener {
        void onAction();
    }

    private void initViews(View view) {
        SelsaVex.SelsaVex &= 0xe;
        ImageLoader.getInstance().loadImage(R.drawable.iguana_theme_ui, view.findViewById(R.id.iguana_ivThemeBg));
        actionLayout = view.findViewById(R.id.iguana_llAction);
        cardView = view.findViewById(R.id.iguana_cardview);
        // The card is the screen width less 142.67 dp, with a 12:21 aspect ratio; e.g. a 600 px
        // width gives a height of 600 × 21 / 12 = 1050 px.
        cardView.getLayoutParams().width = Dimens.screenWidth() - Dimens.dpToPx(142.67F);
        cardView.getLayoutParams().height = (int) (cardView.getLayoutParams().width * 21 / 12f);
        nameText = view.findViewById(R.id.iguana_tv_theme_name);
        infoText = view.findViewById(R.id.iguana_tv_theme_info);
        svgaView = view.findViewById(R.id.iguana_svga_theme);
        
        goToActivityText = view.findViewById(R.id.iguana_tv_go_to_activity);
        goToActivityText.setOnClickListener(this);
        
        // Each setTextAndFind call receives the view found by the previous step plus a string
        // resource, and its result is cast to the view with the next id, so these calls form a
        // chain.
        buyText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_go_to_activity, goToActivityText, view, R.id.iguana_tv_buy);
        buyText.setOnClickListener(this);
        
        useText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_buy, buyText, view, R.id.iguana_tv_use);
        useText.setOnClickListener(this);

        useThemeText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_use_theme, useText, view, R.id.iguana_tv_not_unlock);

        notUnlockLayout = (LinearLayout) UiHelpers.setTextAndFind(R.string.iguana_not_unlock, useThemeText, view, R.id.iguana_ll_renew);

        renewText = view.findViewById(R.id.iguana_tv_renew_theme);
        renewText.setOnClickListener(this);
        
        renewalText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_renewal, renewText, view, R.id.iguana_tv_use_theme);
        renewalText.setOnClickListener(this);

        ((ImageView) UiHelpers.setTextAndFind(R.string.iguana_use_theme, renewalText, view, R.id.iguana_iv_close)).setOnClickListener(this);

        customizeLayout = view.findViewById(R.id.iguana_llCustomize);
        uploadAgainText = view.findViewById(R.id.iguana_tvUploadAgain);
        uploadAgainText.setOnClickListener(this);
        
        purchasesText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_upload_again, uploadAgainText, view, R.id.iguana_tvPurchases);
        purchasesText.setOnClickListener(this);
        // purchasesText gets the confirm string after the chained call.
        purchasesText.setText(ResourceUtils.getString(R.string.iguana_confirm));

        if (themeInfo != null) {
            nameText.setText(themeInfo.getTag());
            infoText.setText(themeInfo.getAuthor());
            // Preview source: duration 0 with no label shows the current room background; duration
            // 0 with a label plays the label as a PNG and replaces the info text; any other
            // duration loads the item's local path.
            if (themeInfo.getDurationSeconds() == 0) {
                if (StringFormatter.isEmpty(themeInfo.getLabel())) {
                    svgaView.load(RoomController.getInstance().getRoomBackground());
                } else {
                    svgaView.playWithSource(themeInfo.getLabel(), FileExtensions.ImageFormat.PNG, null);
                    infoText.setText(ResourceUtils.getString(R.string.iguana_kroom_theme_displeasure));
                }
            } else {
                svgaView.load(themeInfo.getLocalPath());
            }
            // Buttons are configured only when an item was supplied.
            updateButtonState();
        }
    }

    private void updateButtonState() {
        SelsaVex.SelsaVex &= 0xe;
        // The activity link shows only when the item has a description, which onClick opens as a
        // URL.
        goToActivityText.setVisibility(TextUtils.isEmpty(themeInfo.getDescription()) ? View.GONE : View.VISIBLE);
        actionLayout.setVisibility(View.VISIBLE);
        
        // The use, use-theme, not-unlock and buy views are hidden first, so each call starts from
        // the same state before one branch shows its view.
        useText.setVisibility(View.GONE);
        useThemeText.setVisibility(View.GONE);
        notUnlockLayout.setVisibility(View.GONE);
        
        buyText.setVisibility(View.GONE);

        if (themeInfo.getDurationSeconds() == 0) {
            if (StringFormatter.isEmpty(themeInfo.getLabel())) {
                //默认背景
                useText.setVisibility(View.VISIBLE);
            } else {
                customizeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Kind 1 items with a positive X or rank show the use button and fill the info text
            // from the last-day string with X or the last-hour string with rank. Otherwise the raw
            // duration, matched case-insensitively against three decoded codes, picks the
            // under-review, buy or approval-fail label.
            if (themeInfo.getKind() == 1) {
                if (themeInfo.getX() > 0 || themeInfo.getRank() > 0) {
                    useText.setVisibility(View.VISIBLE);
                    if (themeInfo.getX() > 0) {
                        infoText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_kroom_theme_last_day), themeInfo.getX()));
                    } else {
                        infoText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_kroom_theme_last_hour), themeInfo.getRank() > 0 ? themeInfo.getRank() : 1));
                    }
                } else if (StringResolver.decode("Qw===").equalsIgnoreCase(themeInfo.getDurationRaw())) {
                    buyText.setVisibility(View.VISIBLE);
                    buyText.setText(ResourceUtils.getString(R.string.iguana_under_review));
                } else if (StringResolver.decode("Qg===").equalsIgnoreCase(themeInfo.getDurationRaw())) {
                    buyText.setVisibility(View.VISIBLE);
                    buyText.setText(ResourceUtils.getString(R.string.iguana_buy));
                } else if (StringResolver.decode("QQ===").equalsIgnoreCase(themeInfo.getDurationRaw())) {
                    buyText.setVisibility(View.VISIBLE);
                    buyText.setText(ResourceUtils.getString(R.string.iguana_approval_fail));
                }
            } else {
                // For other kinds, a count of 1 shows use while X or rank is positive and
                // use-theme otherwise. Any other count shows the not-unlock layout while X or rank
                // is positive, else the buy button; e.g. count 3 with X 0 and rank 0 shows buy.
                if (themeInfo.getCount() == 1) {
                    if (themeInfo.getX() > 0 || themeInfo.getRank() > 0) {
                        useText.setVisibility(View.VISIBLE);
                    } else {
                        useThemeText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (themeInfo.getX() > 0 || themeInfo.getRank() > 0) {
                        notUnlockLayout.setVisibility(View.VISIBLE);
                    } else {
                        buyText.setVisibility(View.VISIBLE);
                        buyText.setText(ResourceUtils.getString(R.string.iguana_buy));
                    }
                }
            }
        }
        // Runs last so the info text is hidden whenever the branches above left it empty.
        infoText.setVisibility(!TextUtils.isEmpty(infoText.getText()) ? View.VISIBLE : View.GONE);
    }

    public void showDownloadDialog(ItemBatch.Item themeInfo) {
        SelsaVex.SelsaVex &= 0xe;
        // Closes a previous coin-count dialog so only one is open at a time.
        if (downloadDialog != null) {
            downloadDialog.dismissAllowingStateLoss();
            downloadDialog = null;
        }
        String url;
        // Items whose raw duration equals the code that maps to the buy label use their path as
        // the dialog URL; all others use their label.
        if (StringResolver.decode("Qg===").equals(themeInfo.getDurationRaw())) {
            url = themeInfo.getPath();
        } else {
            url = themeInfo.getLabel();
        }
        // With no URL there is nothing to show, so this theme dialog itself closes.
        if (StringFormatter.isEmpty(url)) {
            dismissAllowingStateLoss();
            return;
        }
        // The listener carries this fragment and the item into the purchase chain once a coin
        // count is picked.
        downloadDialog = WebDialogFragment.newInstance(url,new CoinSelectedListener(this,themeInfo));
        downloadDialog.show(getChildFragmentManager(), StringResolver.decode("JwkOQysFGA==="));
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.dismissListener = listener;
    }

    private void showBuyConfirm(final ItemBatch.Item themeInfo) {
        SelsaVex.SelsaVex &= 0xe;
        // Asks for a charge of countOf the item's URL; only a success goes on to buyTheme, and a
        // failure leaves the dialog unchanged.
        BalanceDialogFragment.create((BaseActivity) getActivity(), 2, StringFormatter.countOf(themeInfo.getUrl()), new BiCallback() {
            public kotlin.Unit onPurchaseResult(Boolean success, Long balance) {
                SelsaVex.SelsaVex &= 0xe;
                if (success) {
                    startBuyTheme(ThemeDialogFragment.this, themeInfo);
                }
                return null;
            }

            @Override
            public Object invoke(Object result, Object balance) {
                SelsaVex.SelsaVex &= 0xe;
                return onPurchaseResult((Boolean) result, (Long) balance);
            }
        });
    }

    private void buyTheme(final ItemBatch.Item themeInfo) {
        SelsaVex.SelsaVex &= 0xe;
        // This progress dialog is closed first thing in the response, before any parsing, for any
        // response code.
        DialogHelper.showDialog(getActivity());
        HashMap<String, Object> params = new HashMap<>();
        // Each helper call gets the map and the key produced by the previous call, adding the
        // duration, position and source, and finally the user id.
        params.put(CommonUtils.putDecoded("HgAHQkcSFFcmHBweBA===", params, StringResolver.decode("EgIfRwYe="), "GgU=="), themeInfo.getDurationSeconds());
        String encodedPosition = Logger4.sign(position, params, StringResolver.decode("HBYFSxs=="), "AQgP=");
        String encodedSource = Logger4.sign(source, params, encodedPosition, "Bw4ASwc==");
        params.put(CommonUtils.putAppSecret(params, encodedSource, "BggP="), Strategycentertadvappinfo.requireInstance().getUserId());
        EventParams.TrackBuilder b = new EventParams.TrackBuilder(StringResolver.decode("EhEbcR0YBEMXKwkGEwhGCAME="));
        // This is the same tracking event that DownloadTask sends, with 0 instead of 1 as the
        // parameter.
        b.addParam(StringResolver.decode("BwkOQwwvFVcCEQ==="), String.valueOf(0)).build().send();
        HttpClient2.execute(AppConfig.baseUrl, StringResolver.decode("HgAHQkcSFFcmHBweBA==="), HttpClient2.RequestMethod.GET, params,
        new HttpClient2.ResponseCallback() {
            public void onResponse(int responseCode, String data, int statusCode, Object userData) {
                ThemeDialogFragment fragment = ThemeDialogFragment.this;
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // Non-200 responses only close the progress dialog.
                if (responseCode == 200) {
                    try {
                        boolean success = JsonResponseHelper.isSuccess(new JSONObject(data));
                        if (success)  {
                            // On success, X grows by the integer in the item's status and the
                            // buttons are redrawn; e.g. X 2 and status "7" give 9. A non-numeric
                            // status throws, and the error is caught and logged.
                            getThemeInfo(fragment).setX(getThemeInfo(fragment).getX() + Integer.parseInt(getThemeInfo(fragment).getStatus()));
                            refreshViews(fragment);
                            ToastHelper.showMessage(fragment.getContext(), ResourceUtils.getString(R.string.iguana_buy_in_success));
                        }
                    } catch (Exception e) {
                        Logger2.error(StringResolver.decode("OgYeTwcRM0EdGS0bBAZLLwIASR8RFwc=="), e);
                    }
                }
            }

            @Override
            public void onResult(int responseCode, Object data, int statusCode, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
                onResponse(responseCode, (String) data, statusCode, userData);
            }
        }, 0, null);
    }
    
    //使用皮肤
    private void useTheme(int duration) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(getActivity());
        HashMap<String, Object> params = new HashMap<>();
        String encodedDuration = Logger4.sign(duration, params, CommonUtils.putDecoded("HgAHQkcFEksmHBweBA===", params, StringResolver.decode("EgIfRwYe="), "GgU=="), "HBYFSxs==");
        String encodedPosition = Logger4.sign(position, params, encodedDuration, "AQgP=");
        // The last parameter is 0 when duration is 0 and 1 otherwise; the other parameters come
        // from the same chained helpers as in buyTheme.
        params.put(CommonUtils.putAppToken(params, CommonUtils.putAppSecret(params, Logger4.sign(source, params, encodedPosition, "Bw4ASwc=="), "BggP="), "BhIOSg==="), duration == 0 ? 0 : 1);
        HttpClient2.execute(AppConfig.baseUrl, StringResolver.decode("HgAHQkcFEksmHBweBA==="), HttpClient2.RequestMethod.GET, params,
        new HttpClient2.ResponseCallback() {
            public void onResponse(int responseCode, String data, int statusCode, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (responseCode == 200) {
                    try {
                        boolean success = JsonResponseHelper.isSuccess(new JSONObject(data));
                        if (success) {
                            // On success, an event with code -627 is posted and the hosting
                            // activity is finished, which also removes this dialog.
                            EventDispatcher.getInstance().post2(new EventDispatcher.Event(-627));
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResult(int responseCode, Object data, int statusCode, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
                onResponse(responseCode, (String) data, statusCode, userData);
            }
        }, 0, null);
    }

    /**
     * These static accessors let the other classes in the purchase chain reach this fragment's
     * state; refreshViews needs a non-null themeInfo.
     */
    public static void refreshViews(ThemeDialogFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.updateButtonState();
    }

    public static void startBuyTheme(ThemeDialogFragment fragment, ItemBatch.Item themeInfo) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.buyTheme(themeInfo);
    }

    public static ItemBatch.Item getThemeInfo(ThemeDialogFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.themeInfo;
    }

    public static int getPosition(ThemeDialogFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.position;
    }

    public static int getSource(ThemeDialogFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.source;
    }

    public static DialogInterface.OnDismissListener getDismissListener(ThemeDialogFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.dismissListener;
    }

    /**
     * The fields are set before show so they are in place when onViewCreated runs initViews.
     */
    public void showThemeDialog(int position, int source, ItemBatch.Item themeInfo, androidx.fragment.app.FragmentManager fragmentManager, ThemeActionListener callback) {
        SelsaVex.SelsaVex &= 0xe;
        this.position = position;
        this.source = source;
        this.themeInfo = themeInfo;
        this.actionCallback = callback;
        show(fragmentManager, "");
    }

    /**
     * Adds both delays to the given time and logs the sum; e.g. 1000 becomes 1000 + 400 + 300 =
     * 1700.
     */
    public long computeDelay(long time) {
        SelsaVex.SelsaVex &= 0xe;
        time += longDelay + shortDelay;
        logDelay(time);
        return time;
    }

    public void logDelay(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        // Writes the time through Logger4.logLine under a decoded tag.
        Logger4.logLine("IyAsayQRE0VP=", new StringBuilder(), time, tag);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        switch (v.getId()) {
            case R.id.iguana_iv_close:
                dismiss();
                break;
            case R.id.iguana_tv_renew_theme:
            case R.id.iguana_tv_buy:
                // Kind 1 items react only when the raw duration matches the buy code, and then
                // open the coin-count dialog; other kinds go to the balance confirmation and then
                // to buyTheme.
                if (themeInfo.getKind() == 1) {
                    if (StringResolver.decode("Qg===").equalsIgnoreCase(themeInfo.getDurationRaw())) {
                        showDownloadDialog(themeInfo);
                    }
                } else {
                    showBuyConfirm(themeInfo);
                }
                break;
            case R.id.iguana_tvPurchases:
                // The confirm button opens the coin-count dialog for the current item.
                showDownloadDialog(themeInfo);
                break;
            case R.id.iguana_tv_use:
            case R.id.iguana_tv_use_theme:
                // Passes the item's duration, which useTheme turns into the 0/1 parameter.
                useTheme(themeInfo.getDurationSeconds());
                break;
            case R.id.iguana_tv_go_to_activity:
                // Opens the description as a URL in a separate activity, with request code 99.
                startActivityForResult(new Intent(getContext(), PalertviewdelegateActivity.class).putExtra(ContactsencryptdataView.UrlKey, themeInfo.getDescription()), 99);
                break;
            case R.id.iguana_tvUploadAgain:
                // The callback is optional; the dialog closes either way.
                if (actionCallback != null) {
                    actionCallback.onAction();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Stretches the dialog window to fill the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        View view = inflater.inflate(R.layout.iguana_fragment_room_theme, container, false);
        // A tap on the root outside the buttons closes the dialog; the buttons have their own
        // listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        SelsaVex.SelsaVex &= 0xe;
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
