/*
 * Shows a courting card to a user, with either an accept or a refuse path that both end in one
 * server request. setupAndShow stores the card's data in fields and then shows the fragment;
 * onCreateView inflates the layout and onViewCreated calls bindViews, which reads those fields, so
 * setupAndShow has to come first. Accepting means holding the accept image until a delayed
 * runnable fires. Refusing goes through a confirmation dialog. submitCourtingAction sends the
 * chosen action, shows a loading dialog until the reply comes, and passes the parsed outcome to
 * the caller's CourtingCallback.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import selraren.greater.presponse.pennyweight.scrollable.SvgaAnimationView;
import selraren.greater.safely.keypath.AvatarImageView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class CourtingCardDialog extends BaseDialogFragment2 implements View.OnClickListener {
    public TextView refuseButton;
    public ImageView acceptImage;
    public ImageView ringImage;

    public int courtingType;
    public String avatarUrl;
    public AvatarImageView avatarView;
    public String ringUrl;
    public String descText;
    public CourtingCallback callback;
    public int targetUserId;
    public SvgaAnimationView ringFlashView;
    public SvgaAnimationView openCardView;
    public LinearLayout cardLayout;
    /**
     * A value of 1 makes the ring-flash view visible in bindViews; any other value leaves it
     * invisible.
     */
    public int flashState;
    /**
     * Built on the first refusal and reused on later ones.
     */
    public AlertBuilder confirmDialog;
    /**
     * touchX and touchY hold the latest touch position; downX and downY hold where the press
     * began. longPressRunnable compares the two pairs.
     */
    public int touchX;
    public int touchY;
    public int downX;
    public int downY;

    /**
     * Loads the avatar, ring image and description from fields that setupAndShow filled in, so
     * calling it earlier would load null URLs and text.
     */
    private void bindViews(View view) {
        SelsaVex.SelsaVex &= 0xe;
        ringFlashView = view.findViewById(R.id.iguana_svga_courting);
        ringFlashView.setRepeatCount(1);
        ringFlashView.loadAsset(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcREEVhoGHk8HET5PFQYcFj4IQRwCFUccE1cAFwxP="));

        acceptImage = view.findViewById(R.id.iguana_iv_accept);

        acceptImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SelsaVex.SelsaVex &= 0xe;
                // Every event on the accept image, moves included, updates the latest position, so
                // the runnable sees where the finger is when the delay runs out.
                touchX = (int) event.getX();
                touchY = (int) event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = touchX;
                        downY = touchY;

                        // Holding for 3 s accepts; lifting the finger earlier cancels it.
                        v.postDelayed(longPressRunnable, 3000);
                        v.setSelected(true);
                        ringFlashView.setVisibility(View.VISIBLE);
                        ringFlashView.start();
                        // Returning true on the down event keeps the later events of the gesture
                        // coming to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                        v.setSelected(false);
                        ringFlashView.stop();
                        ringFlashView.setVisibility(View.GONE);
                        // Removing the pending runnable on release is what stops an early release
                        // from submitting.
                        v.removeCallbacks(longPressRunnable);
                        break;
                }
                return false;
            }
        });

        SvgaAnimationView ivRingFlash = view.findViewById(R.id.iguana_iv_ring_flash);

        ivRingFlash.setVisibility(flashState == 1 ? View.VISIBLE : View.INVISIBLE);

        cardLayout = view.findViewById(R.id.iguana_ll_card);
        cardLayout.setBackgroundResource(R.drawable.iguana_courting_card_bg);

        openCardView = view.findViewById(R.id.iguana_svga_open_card);
        openCardView.setRepeatCount(1);
        openCardView.loadAsset(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcREEVhoGHk8HET5NHQELBwgFSUcDF0kT="));
        // When the card-opening animation finishes, the card is revealed and the animation view is
        // hidden.
        openCardView.setAnimationListener(new AnimationListener() {

            @Override
            public void onStep(int frame, double percentage) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onRepeat() {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onPause() {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onFinished() {
                SelsaVex.SelsaVex &= 0xe;
                cardLayout.setVisibility(View.VISIBLE);
                openCardView.setVisibility(View.GONE);
            }
        });

        // The opening animation plays only when the card isn't already visible, which depends on
        // the layout's initial visibility.
        if (cardLayout.getVisibility() != View.VISIBLE) {
            openCardView.setVisibility(View.VISIBLE);
            openCardView.start();
        }

        TextView title = view.findViewById(R.id.iguana_tv_title);
        avatarView = (AvatarImageView) UiHelpers.setTextAndFind(R.string.iguana_courting_title, title, view, R.id.iguana_riv_user_avater);
        ImageLoader.getInstance().loadImage(avatarUrl, avatarView);

        ringImage = view.findViewById(R.id.iguana_iv_ring);
        ImageLoader.getInstance().loadImage(ringUrl, ringImage);

        ImageView ivRingIcon = view.findViewById(R.id.iguana_iv_ring_icon);

        TextView des = view.findViewById(R.id.iguana_tv_des);
        ((TextView) UiHelpers.setTextAndFind(R.string.iguana_courting_des, des, view, R.id.iguana_tv_text)).setText(descText);

        refuseButton = view.findViewById(R.id.iguana_tv_refuse);
        refuseButton.setOnClickListener(this);

        TextView refuseCourting = (TextView) UiHelpers.setTextAndFind(R.string.iguana_refuse_courting, refuseButton, view, R.id.iguana_tv_accept);
        ((ImageView) UiHelpers.setTextAndFind(R.string.iguana_accept_courting, refuseCourting, view, R.id.iguana_iv_close)).setOnClickListener(this);
    }

    /**
     * The confirmation dialog and its two buttons are built once and reused on later refusals.
     */
    private void showRefuseConfirm() {
        SelsaVex.SelsaVex &= 0xe;
        if (confirmDialog == null) {
            confirmDialog = new AlertBuilder(getContext());
            confirmDialog.setMessageGravity(1);
            AlertBuilder confirmDialog = this.confirmDialog;
            confirmDialog.setMessage(ResourceUtils.getString(R.string.iguana_courting_refuse_confirm_text));

            this.confirmDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_refuse_courting), new DialogClickListener() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Refusing dismisses the confirmation dialog and sends the request.
                    dialog.dismiss();
                    // Action code 3 is what this dialog sends for a refusal; the long-press accept
                    // sends 1.
                    submitCourtingAction(courtingType, targetUserId, 3);
                }
            });

            this.confirmDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_think), new DialogClickListener() {
                @Override
                public void onNotify(DialogInterface2 v, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    // The negative button only closes the confirmation and sends nothing.
                    v.dismiss();
                }
            });
        }
        confirmDialog.show();
    }


    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        int id = v.getId();
        // The close icon dismisses without any request, while the refuse button asks for
        // confirmation first.
        if (id == R.id.iguana_iv_close) {
            dismiss();
        } else if (id == R.id.iguana_tv_refuse) {
            showRefuseConfirm();
        }
    }

    /**
     * Shows a loading dialog, builds the request parameters from type, target and action, and
     * posts them to the base URL. The reply handler always dismisses the loading dialog. A status
     * of 200 parses the body and reports to the callback. Any other status shows an error toast,
     * and the callback is not called.
     */
    public void submitCourtingAction(int courtingType, int targetUserId, int action) {
        SelsaVex.SelsaVex &= 0xe;
        LoadingDialogs.showDialog(getActivity());
        Map<String, Object> purchase = ((ApiParams.Purchase) null)
                .buildPurchase(courtingType, targetUserId, action);

        HttpClient.request(AppConfig.baseUrl, purchase, new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int code, Object cb, int body, Object dialog) {
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(code, (String) cb, body, dialog);
            }

            public void handleResponse(int status, String response, int extra, Object url) {
                SelsaVex.SelsaVex &= 0xe;
                LoadingDialogs.dismissDialog();

                if (status == 200) {
                    ApiResponse httpResponse = (ApiResponse) GsonUtils.fromJson(response, new TypeToken<ApiResponse<HashMap<String, Integer>>>() {
                    }.getType());
                    CourtingCallback callback = CourtingCardDialog.this.callback;
                    // The result is true only if the body parsed, reports success, and its map
                    // holds 1 under the decoded key; a failed parse or a success flag that isn't
                    // set gives false.
                    boolean result = httpResponse != null && httpResponse.isSuccess() &&
                            1 == (Integer) ((HashMap) httpResponse.data).get(StringDecoder.decode("GhI0QQI=="));
                    callback.onCourtingResult(action, result);
                } else {
                    ToastUtil.showToast(CourtingCardDialog.this.getActivity(),
                            ResourceUtils.getString(R.string.iguana_deal_error));
                }
            }
        });
    }

    /**
     * Use this instead of a plain show, so the fields bindViews reads are set before the view
     * exists; the fragment is shown with an empty tag.
     */
    public void setupAndShow(int type, int targetUserId, int flashState, String avatarUrl, String ringUrl, String descText, CourtingCallback callback, FragmentManager fragmentManager) {
        SelsaVex.SelsaVex &= 0xe;
        this.courtingType = type;
        this.flashState = flashState;
        this.avatarUrl = avatarUrl;
        this.ringUrl = ringUrl;
        this.descText = descText;
        this.callback = callback;
        this.targetUserId = targetUserId;

        super.show(fragmentManager, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_dialog_fragment_courting_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // The views are bound after the base class has handled the created view.
        bindViews(view);
    }

    // Accepts only if the finger stayed within 100 px of where it went down.
    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            float deltaX = Math.abs(touchX - downX);
            float deltaY = Math.abs(touchY - downY);

            // For example, a press at (50,50) with the finger at (140,60) after the delay gives
            // deltas 90 and 10 and submits action 1. At (160,50), deltaX is 110, nothing is sent,
            // and the image stays selected.
            if (deltaX <= 100.0F && deltaY <= 100.0F) {
                acceptImage.setSelected(false);
                submitCourtingAction(courtingType, targetUserId, 1);
            }
        }
    };

    public interface CourtingCallback {
        void onCourtingResult(int action, boolean result);
    }

    public transient long shortDelay      = 300L;
    public transient long longDelay       = 400L;

    /**
     * Adds both delay fields to the base, so a base of 100 gives 100 + 400 + 300 = 800, which is
     * logged and returned.
     */
    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = baseDelay + longDelay + shortDelay;
        logDelay(total);
        return total;
    }
    /**
     * Passes the total and an encoded tag to Logger3.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }
}
