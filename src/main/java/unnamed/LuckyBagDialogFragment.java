/*
 * Shows the result of a lucky bag as a full-width dialog in one of three forms: a success card
 * with the reward, a missed card, or a paged list of who received the bag. Two static entry points
 * create the dialog. showLuckyBag goes straight to the list, while openLuckyBag first asks the
 * server to claim the bag, then picks the card or the list from the result and updates the
 * matching chat message's tip. The static instance field allows one dialog at a time; it is set
 * when a dialog is created and cleared in onDismiss. Cards and the list are inflated lazily from
 * ViewStubs, with a birthday or regular variant chosen by the birthday flag, and a card is
 * revealed by a scale-in animation followed by a repeating animation of the light effect.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import selraren.greater.presponse.pennyweight.scrollable.SvgaAnimationView;
import selraren.greater.safely.inroom.category.BaseActivity;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.keypath.AvatarImageView;
import selraren.greater.safely.keypath.ListLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 红包弹窗Fragment
 */
public class LuckyBagDialogFragment extends BaseDialogFragment2 {

    /**
     * The dialog now showing, or null. The static entry points return early while it is set, and
     * onDismiss clears it.
     */
    private static LuckyBagDialogFragment instance;

    /**
     * 赠送人信息
     */
    private ServerConfig.Endpoint sender;

    /**
     * 红包id
     */
    private int bagId;

    /**
     * 是否直接加载发送人信息
     */
    private boolean directLoad;

    /**
     * 是否领取到红包
     */
    private boolean hasDetail;

    /**
     * 红包信息
     */
    private LuckyBagInfo bagInfo;
    /**
     * Six stubs, as regular and birthday pairs, for the success, details and missed layouts. Each
     * stub inflates at most once; after that its getParent() returns null and the show methods
     * skip the inflation.
     */
    private ViewStub getStub;
    private ViewStub detailsStub;
    private ViewStub missStub;
    private ViewStub birthdayGetStub;
    private ViewStub birthdayDetailsStub;
    private ViewStub birthdayMissStub;
    private SvgaAnimationView svgaView;
    /**
     * True when the bag occasion, or the sender code from the list response, is 1 or 2. It selects
     * the birthday stubs, strings, SVGA asset and adapter highlight. It stays false on the missed
     * path because bagInfo is null there.
     */
    private boolean birthday;
    /**
     * The inflated success card. It is null until showGetView inflates it and is hidden once the
     * details list is shown.
     */
    private View resultView;
    private ImageView lightEffect;
    /**
     * Repeating light animation, started after the reveal finishes. onDestroyView cancels and
     * clears it so it does not keep running without a view.
     */
    private ObjectAnimator rotateAni;

    /**
     * addDelay adds these two together, so 300 + 400 = 700 ms goes on top of the delay it is
     * given.
     */
    private transient long shortDelay = 300;
    private transient long longDelay = 400;
    /**
     * Created only when the details stub is first inflated, so it stays null until showDetailView
     * has run.
     */
    private LuckyBagAdapter adapter;


    /**
     * 获取数据回调
     */
    public interface ResultCallback {
        /**
         * errorCode is 0 after a successful claim, or the server code 10001, 10002 or 100001 when
         * the bag was missed. Other failures never call it.
         */
        void onResult(int bagId, int errorCode);
    }

    /**
     * 展示红包详情弹窗
     */
    public static void showLuckyBag(BaseActivity emojiActivity, int bagId) {
        SelsaVex.SelsaVex &= 0xe;
        // Only one lucky-bag dialog at a time: a call made while one is shown is ignored, and
        // nothing is shown if the activity is inactive.
        if (instance != null) return;

        if (emojiActivity.isActive()) {
            instance = new LuckyBagDialogFragment();
            // With directLoad true, onViewCreated skips the cards and requests the receivers list
            // from index 0.
            instance.setArguments(bagId, true);
            instance.show(emojiActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * 打开红包并展示结果
     */
    public static void openLuckyBag(EmojiviewmodelActivity emojiActivity, int bagId,
                                    ResultCallback callback,
                                    int billOrigin) {
        SelsaVex.SelsaVex &= 0xe;
        if (instance != null) return;

        // The loading indicator is hidden in both handleResponse and onFailure, but only while the
        // activity is still active.
        emojiActivity.showLoading();
        String apiMethod = StringResolver.decode("MgIfRwYeTkIHFxIKIwpJGl4GSwY2GBQ==");
        HashMap<String, Object> params = ApiParams.buildParams(apiMethod);
        // 写入红包id，并返回下一个参数名
        params.put(Logger4.putAndDecodeKey(bagId, params, StringResolver.decode("EQgP="), "FRMEQw==="), billOrigin);

        // The claim response carries LuckyBagInfo. On success the card is shown; a failure is
        // turned into a card, the list or a toast according to its error code.
        HttpClient2.request(AppConfig.baseLogPath,
                params,
                new ResponseConverter<ApiResponse<LuckyBagInfo>>() {
                    public void handleResponse(int requestType, ApiResponse<LuckyBagInfo> responseData, int codeValue, Object errorInfo) {
                        SelsaVex.SelsaVex &= 0xe;

                        // 页面是否仍处于活动状态
                        if (!emojiActivity.isActive()) return;

                        emojiActivity.hideLoading();

                        // A non-success response that does not reach onFailure shows nothing; the
                        // loading indicator has already been hidden above.
                        if (responseData.isSuccess()) {

                            // 外部回调
                            if (callback != null) callback.onResult(bagId, 0);

                            // 自己展示（领取成功）
                            instance = new LuckyBagDialogFragment();
                            // hasDetail true and directLoad false, so onViewCreated shows the
                            // success card built from this bag info.
                            instance.setData(bagId, true, false, responseData.data);
                            instance.show(emojiActivity.getSupportFragmentManager(), "");

                            // 更新聊天消息
                            updateChatTip(bagId, R.string.iguana_kroom_lucky_robbed);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorText, int requestType, Object rawData) {
                        SelsaVex.SelsaVex &= 0xe;

                        // 页面是否仍处于活动状态
                        if (!emojiActivity.isActive()) return;

                        emojiActivity.hideLoading();

                        switch (errorCode) {
                            // 10001：红包已过期
                            case 10001:
                                // 10002：红包已被抢完
                            case 10002:
                            // These three codes all show the dialog. With 100001 directLoad is
                            // true, so the receivers list is fetched; 10001 and 10002 show the
                            // missed card. bagInfo is null, so birthday stays false and the
                            // regular layout is used. The chat tip becomes expired for 10001,
                            // robbed for 100001 and snatched for 10002.
                            case 100001: {
                                // 自己展示（领取失败，没领到）
                                instance = new LuckyBagDialogFragment();
                                instance.setData(bagId, false,
                                        errorCode == 100001, null);
                                instance.show(emojiActivity.getSupportFragmentManager(), "");

                                // 外部回调
                                if (callback != null) callback.onResult(bagId, errorCode);

                                // 更新聊天消息
                                updateChatTip(bagId,
                                        errorCode == 10001 ? R.string.iguana_kroom_lucky_expired :
                                                errorCode == 100001
                                                        ? R.string.iguana_kroom_lucky_robbed
                                                        : R.string.iguana_kroom_msg_lucky_bab_snatched);
                                break;
                            }
                            // 34567 is handled silently: no dialog, callback, tip or toast.
                            case 34567: {
                                break;
                            }
                            default: {
                                // Any other code only shows a reconnect toast, and the callback is
                                // not invoked.
                                ToastHelper.show(emojiActivity, ResourceUtils.getString(R.string.iguana_please_reconnect));
                                break;
                            }
                        }
                    }

                    @Override
                    public void onResponse(int requestType, ApiResponse<LuckyBagInfo> rawData, int codeValue, Object errorInfo) {
                        SelsaVex.SelsaVex &= 0xe;
                        // Forwards every response to handleResponse, which checks isSuccess
                        // itself.
                        handleResponse(requestType, (ApiResponse) rawData, codeValue, errorInfo);
                    }
                });
    }

    /**
     * Finds the newest chat message for this bag, replaces its tip and asks the room session to
     * redraw that row. The search runs on a cached executor and the redraw is posted to the main
     * thread.
     */
    public static void updateChatTip(int packetId, int tipRid) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // Scans a copy of the room's message list, so the background loop walks its own
                // list.
                ArrayList<MenuItemData> messages = new ArrayList<MenuItemData>(RoomController.getInstance().messages);
                // Walks from the end so the newest matching message is updated; the loop breaks
                // after the first match.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    MenuItemData data = messages.get(i);
                    // Only an entry whose order equals 39 and whose payload is a LuckyBagMessage
                    // with this bag id is changed.
                    if (data != null && data.order == 39) {
                        Object payload = data.payload;
                        if (payload != null && payload instanceof LuckyBagMessage) {
                            LuckyBagMessage message = (LuckyBagMessage) data.payload;
                            if (message.bagId == packetId) {
                                data.setSelected(true);
                                message.tip = ResourceUtils.getString(tipRid);
                                // The row index is captured for the main-thread refresh, and the
                                // host is read here on the background thread. A null host or
                                // session skips the refresh.
                                final int index = i;
                                final RoomDialogManager.Host host = RoomDialogManager.getInstance().getHostInstance();
                                MainThread.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SelsaVex.SelsaVex &= 0xe;
                                        if (host != null && host.getRoomSession() != null) {
                                            host.getRoomSession().refreshMessage(index);
                                        }
                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Used by showLuckyBag. It leaves hasDetail false and bagInfo null, which only matter when
     * directLoad is false.
     */
    private void setArguments(int bagId, boolean directLoad) {
        SelsaVex.SelsaVex &= 0xe;
        this.bagId = bagId;
        this.directLoad = directLoad;
    }

    private void setData(int bagId, boolean hasDetail, boolean directLoad, LuckyBagInfo bagInfo) {
        SelsaVex.SelsaVex &= 0xe;
        this.bagId = bagId;
        this.directLoad = directLoad;
        this.hasDetail = hasDetail;

        this.bagInfo = bagInfo;
        if (bagInfo != null) {
            // birthday is derived only when bagInfo is present. For example, occasion 2 sets it to
            // true, while occasion 0 leaves it false.
            this.birthday = bagInfo.getOccasion() == 1 || bagInfo.getOccasion() == 2;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Widens the dialog window to the full screen width.
        dialog.getWindow().getAttributes().width = Dimens.getScreenWidth();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        View view = inflater.inflate(R.layout.iguana_dialog_fragment_lucky_bag, container, false);
        // A tap on the background layout dismisses the dialog, allowing state loss.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SelsaVex.SelsaVex &= 0xe;
        super.onDismiss(dialog);
        instance = null;
    }

    @Override
    public void onDestroyView() {
        if (rotateAni != null) {
            rotateAni.cancel();
            rotateAni = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Both start hidden; the reveal animation makes them visible when it starts.
        svgaView.setVisibility(View.GONE);
        lightEffect.setVisibility(View.GONE);
        // directLoad skips the cards and the animation and goes straight to the request for the
        // first page of receivers.
        if (directLoad) {
            loadWhoGifts(bagId, 0);
        } else {
            View contentView = hasDetail ? showGetView() : showMissView();
            // The card is inflated hidden so it cannot appear before the scale animation begins.
            contentView.setVisibility(View.GONE);
            // 显示动效
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            // With animations enabled, the single-loop SVGA plays first and the scale-in waits
            // 1000 ms; otherwise the scale-in starts at once. The birthday flag chooses the asset.
            if (!UserPrefs.getInstance().isAnimationDisabled()) {
                svgaView.setVisibility(View.VISIBLE);
                svgaView.setLoops(1);
                svgaView.loadAsset(StringResolver.decode(this.birthday ? "GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysbGhMfRg0RGHEeARoYGDRMCBdPXQQTGA==="
                                : "GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysVBgIAVysRBgABAh4S="));
                svgaView.startAnimation();
                valueAnimator.setStartDelay(1000);
            }
            // Scales the card and the light effect together from 0 to 1 over 320 ms.
            valueAnimator.setDuration(320);
            valueAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    SelsaVex.SelsaVex &= 0xe;
                    super.onAnimationStart(animation);
                    contentView.setVisibility(View.VISIBLE);
                    lightEffect.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    SelsaVex.SelsaVex &= 0xe;
                    super.onAnimationEnd(animation);
                    // After the reveal, animates a property of lightEffect from 0 to 360 over
                    // 30,000 ms and repeats without end until onDestroyView cancels it.
                    rotateAni = ObjectAnimator.ofFloat(lightEffect, StringResolver.decode("AQ4fTx0ZDkA=="), 0, 360);
                    rotateAni.setDuration(30_000);
                    rotateAni.setRepeatCount(ObjectAnimator.INFINITE);
                    rotateAni.start();
                }
            });
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    SelsaVex.SelsaVex &= 0xe;
                    float value = (float) animation.getAnimatedValue();
                    contentView.setScaleX(value);
                    contentView.setScaleY(value);
                    lightEffect.setScaleX(value);
                    lightEffect.setScaleY(value);
                }
            });
            valueAnimator.start();
        }
    }

    private void bindViews(View view) {
        SelsaVex.SelsaVex &= 0xe;
        svgaView = view.findViewById(R.id.iguana_svga_lucky_bag);
        // The SVGA view hides itself when its single loop finishes; the other callbacks do
        // nothing.
        svgaView.setCallback(new AnimationListener() {
            @Override
            public void onFinished() {
                SelsaVex.SelsaVex &= 0xe;
                svgaView.setVisibility(View.GONE);
            }

            @Override
            public void onStep(int currentFrame, double percentage) {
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
        });
        lightEffect = view.findViewById(R.id.iguana_iv_light_effect);
        ImageLoader.getInstance().loadImage(R.drawable.iguana_light_effect, lightEffect);
        // The light image is a square as large as the screen height, centred by negative side
        // margins of half the overflow. For example, with a 2000 px height and a 1000 px width it
        // is 2000 px wide, with a margin of -500 on each side.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lightEffect.getLayoutParams();
        lp.width = lp.height = Dimens.getScreenHeight();
        lp.setMarginStart(-(Dimens.getScreenHeight() - Dimens.getScreenWidth()) / 2);
        lp.setMarginEnd(-(Dimens.getScreenHeight() - Dimens.getScreenWidth()) / 2);

        // The stubs are only looked up here; the show methods inflate them when needed.
        getStub = view.findViewById(R.id.iguana_viewStub_lucky_bag_get);
        detailsStub = view.findViewById(R.id.iguana_viewStub_lucky_bag_details);
        missStub = view.findViewById(R.id.iguana_viewStub_lucky_bag_miss);
        birthdayGetStub = view.findViewById(R.id.iguana_viewStub_birthday_lucky_bag_get);
        birthdayDetailsStub = view.findViewById(R.id.iguana_viewStub_birthday_lucky_bag_details);
        birthdayMissStub = view.findViewById(R.id.iguana_viewStub_birthday_lucky_bag_miss);
    }

    /**
     * Returns the success card, inflating and filling it on the first call; later calls return the
     * same resultView without rebinding. bagInfo must be non-null on the first call.
     */
    private View showGetView() {
        SelsaVex.SelsaVex &= 0xe;
        //领取成功
        ViewStub stub = this.birthday ? birthdayGetStub : getStub;
        if (stub.getParent() != null) {
            resultView = stub.inflate();
            String ownUrl = bagInfo.getSenderAvatar();
            String ownName = bagInfo.getSenderName();
            int rwGold = bagInfo.getGold();
            String giftUrl = bagInfo.getGiftIcon();
            int rewardType = bagInfo.getRewardType();
            AvatarImageView avatarView = resultView.findViewById(R.id.iguana_riv_avatar);
            avatarView.setBorder(1.67f, -1);
            ImageLoader.getInstance().loadImage(ownUrl, avatarView);
            TextView whoTv = resultView.findViewById(R.id.iguana_tv_who_lucky_bag);
            TextView textTv = resultView.findViewById(R.id.iguana_tv_lucky_bag_text);

            // The reward type picks the text. Type 2 formats the gold amount, type 1 formats the
            // name, icon URL and detail as HTML, and any other type formats the name and icon URL
            // as HTML.
            int textRid = birthday ? R.string.iguana_birthday_lucky_bag_get_gift : R.string.iguana_lucky_bag_get_gift;
            int whoRid = birthday ? R.string.iguana_birthday_who_gift_lucky_bag : R.string.iguana_who_gift_lucky_bag;
            if (rewardType == 2) {
                //name gold
                textRid = birthday ? R.string.iguana_birthday_lucky_bag_get_gold : R.string.iguana_lucky_bag_get_gold;
                whoRid = birthday ? R.string.iguana_birthday_who_gold_lucky_bag : R.string.iguana_who_gold_lucky_bag;
                // For example, a gold value of 50 is formatted into the text as the string "50".
                String _rwGold = rwGold + "";
                textTv.setText(StringFormatter.format(ResourceUtils.getString(textRid), _rwGold));
            } else if (rewardType == 1) {
                // goods
                whoRid = birthday ? R.string.iguana_birthday_who_commodity_lucky_bag : R.string.iguana_who_commodity_lucky_bag;
                textRid = birthday ? R.string.iguana_birthday_lucky_bag_get_commodity : R.string.iguana_lucky_bag_get_commodity;

                SpannableStringBuilder builder = SpannableStringBuilder.valueOf(Html.fromHtml(StringFormatter
                        .format(ResourceUtils.getString(textRid), bagInfo.getRewardName(), giftUrl, bagInfo.getRewardDetail())));
                // Each image span produced from the HTML is swapped for a span that loads its
                // source URL into a 31 dp square, showing the default icon until the image
                // arrives.
                ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);
                if (imageSpans != null) {
                    for (ImageSpan span : imageSpans) {
                        int start = builder.getSpanStart(span);
                        int end = builder.getSpanEnd(span);
                        builder.replace(start, end,
                                UrlSpansKt2.createUrlSpanWithDrawable(
                                        span.getSource(),
                                        Dimens.dp2px(31f),
                                        Dimens.dp2px(31f),
                                        ContextCompat.getDrawable(getContext(), R.drawable.iguana_default_load_icon)));
                        builder.removeSpan(span);
                    }
                }
                textTv.setText(builder);
            } else {
                //text gift
                SpannableStringBuilder builder = SpannableStringBuilder.valueOf(Html.fromHtml(StringFormatter.format(ResourceUtils.getString(textRid), bagInfo.getRewardName(), giftUrl)));
                // Same image span replacement as in the commodity branch.
                ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);
                if (imageSpans != null) {
                    for (ImageSpan span : imageSpans) {
                        int start = builder.getSpanStart(span);
                        int end = builder.getSpanEnd(span);
                        builder.replace(start, end,
                                UrlSpansKt2.createUrlSpanWithDrawable(
                                        span.getSource(),
                                        Dimens.dp2px(31f),
                                        Dimens.dp2px(31f),
                                        ContextCompat.getDrawable(getContext(), R.drawable.iguana_default_load_icon)));
                        builder.removeSpan(span);
                    }
                }
                textTv.setText(builder);
            }
            // The title names the sender, using the string chosen for the reward type.
            whoTv.setText(StringFormatter.format(ResourceUtils.getString(whoRid), ownName));
            TextView confirmTv = resultView.findViewById(R.id.iguana_tv_lucky_bag_confirm);
            confirmTv.setText(ResourceUtils.getString(R.string.iguana_lucky_bag_confirm));
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    // On confirm, the view is tagged with bag id, reward type, reward count and
                    // gold for analytics, a click event with the reward type is reported, and a
                    // thank-you chat message mentioning the sender is sent.
                    if (bagInfo != null) {
                        Map<String, String> extendProper = new ArrayMap2<>();
                        extendProper.put(StringResolver.decode("EA0CSwcEPk0eHRoYPgdbChsYcRAVHiwDAko=="), String.valueOf(bagId));
                        extendProper.put(StringResolver.decode("EA0CSwcEPk0eHRoYPgdbChsYcRAVHiwVEl4M="), String.valueOf(bagInfo.getRewardType()));
                        extendProper.put(StringResolver.decode("EA0CSwcEPk0eHRoYPgdbChsYcRAVHiwGP1cZFQ==="), String.valueOf(bagInfo.getRewardNum()));
                        extendProper.put(StringResolver.decode("EA0CSwcEPk0eHRoYPgdbChsYcRAVHiwCBEcHAw==="), String.valueOf(bagInfo.getGold()));
                        AnalyticsReporter.setViewProperties2(v, extendProper);
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQUFAkULNhgUPhlLGRwYcREYEBAK=")).put(StringResolver.decode("EQAMcR0JEUs=="), String.valueOf(bagInfo.getRewardType())).build().report();
                        //发送感谢消息
                        ArrayList<AitInfo> infos = new ArrayList<>();
                        infos.add(new AitInfo(bagInfo.getSenderId() + "", bagInfo.getSenderName()));
                        // Birthday bags use the blessing text with the plain sender name and the
                        // birthday message type; other bags put "@" before the name and use the
                        // regular type.
                        String text = birthday ?
                                StringFormatter.format(ResourceUtils.getString(R.string.iguana_kroom_msg_lucky_bab_bless_birthday), bagInfo.getSenderName()) :
                                StringFormatter.format(ResourceUtils.getString(R.string.iguana_thank_lucky_bag), "@" + bagInfo.getSenderName());
                        String type = birthday ? MessageTypes.BIRTHDAY_LUCKY_BAG : MessageTypes.LUCKY_BAG;
                        RoomController.getInstance().sendMessageInternal(0, text, type, infos, false, true);
                    }
                    // Dismisses whether or not bagInfo was set.
                    dismiss();
                }
            });

            TextView moreTv = resultView.findViewById(R.id.iguana_tv_check_more);
            moreTv.setText(ResourceUtils.getString(R.string.iguana_check_more));
            moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Requests the first page of receivers; showDetailView hides this card when
                    // the response arrives.
                    loadWhoGifts(bagId, 0);
                }
            });
        }

        return resultView;
    }

    /**
     * Returns the missed card when the stub is inflated; once it has been inflated, later calls
     * return null.
     */
    private View showMissView() {
        SelsaVex.SelsaVex &= 0xe;
        View contentView = null;
        //领取失败
        ViewStub stub = this.birthday ? birthdayMissStub : missStub;
        if (stub.getParent() != null) {
            contentView = stub.inflate();
            // The returned view serves as the confirm button: its label is set and a tap dismisses
            // the dialog.
            TextView oweTv = (TextView) UiHelpers.setTextAndFind(R.string.iguana_lucky_bag_miss_text,
                    contentView.findViewById(R.id.iguana_tv_lucky_bag_text),
                    contentView, R.id.iguana_tv_lucky_bag_confirm);
            oweTv.setText(ResourceUtils.getString(R.string.iguana_know));
            oweTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    dismiss();
                }
            });
        }

        return contentView;
    }

    /**
     * Fetches one page of receivers starting at index, with a progress dialog shown until either
     * callback runs. Index 0 replaces the list and any larger index appends to it.
     */
    private void loadWhoGifts(int bagId, int index) {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.showDialog(getActivity());

        String apiMethod = StringResolver.decode("MgIfRwYeTkIHFxIKIwpJGl4HSwYXETEADGcHFg5d=");
        HashMap<String, Object> params = ApiParams.buildParams(apiMethod);
        // 写入红包id，并返回下一个参数名
        params.put(Logger4.putAndDecodeKey(bagId, params, StringResolver.decode("EQgP="), "AwAMSw==="), index);

        HttpClient2.request(AppConfig.baseLogPath,
                params,
                new ResponseConverter<ApiResponse<ServerConfig>>() {
                    public void handleResponse(int requestType, ApiResponse<ServerConfig> responseData, int codeValue, Object errorInfo) {
                        SelsaVex.SelsaVex &= 0xe;
                        DialogHelper.dismissDialog();
                        // Nothing is shown when the response fails or carries no item list.
                        if (responseData.isSuccess()) {
                            if (responseData.data != null && responseData.data.getItems() != null) {
                                // The server block updates sender and recomputes birthday before
                                // showDetailView, so the details stub and strings follow this
                                // response; for example, code 1 or 2 picks the birthday layout.
                                if (responseData.data.getServer() != null) {
                                    sender = responseData.data.getServer();
                                    birthday = sender.getCode() == 1 || sender.getCode() == 2;
                                }
                                // Must run before the adapter is used, because it creates the
                                // adapter on first inflation. It receives the first item's count,
                                // or 0 for an empty page.
                                showDetailView(
                                        responseData.data.getItems().size() > 0
                                                ? responseData.data.getItems().get(0).getCount()
                                                : 0);
                                // An empty page turns load-more off, which ends the paging.
                                if (index > 0) {
                                    // 加载更多
                                    adapter.addData(responseData.data.getItems());
                                } else {
                                    // 非加载更多
                                    adapter.setNewData(responseData.data.getItems());
                                }
                                // 设置可加载更多
                                adapter.setLoadMoreEnabled(
                                        responseData.data.getItems().size() != 0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorText, int requestType, Object rawData) {
                        SelsaVex.SelsaVex &= 0xe;
                        // A failure only closes the progress dialog; the visible content stays as
                        // it was.
                        DialogHelper.dismissDialog();
                    }

                    @Override
                    public void onResponse(int requestType, ApiResponse<ServerConfig> rawData, int codeValue, Object errorInfo) {
                        SelsaVex.SelsaVex &= 0xe;
                        handleResponse(requestType, (ApiResponse) rawData, codeValue, errorInfo);
                    }
                });
    }

    /**
     * Hides the success card and inflates the details list once. Later calls skip the inflation
     * and keep the existing header and adapter.
     */
    private void showDetailView(int rwGold) {
        SelsaVex.SelsaVex &= 0xe;
        if (resultView != null) {
            resultView.setVisibility(View.GONE);
        }

        ViewStub stub = this.birthday ? birthdayDetailsStub : detailsStub;
        if (stub.getParent() != null) {
            // 首次调用
            View contentView = stub.inflate();

            AvatarImageView avatarView = contentView.findViewById(R.id.iguana_riv_avatar);
            avatarView.setBorder(1.67f, -1);
            TextView whoTv = contentView.findViewById(R.id.iguana_tv_who_lucky_bag);
            // Without a sender from the response, the avatar image and the title stay unset.
            if (sender != null) {

                ImageLoader.getInstance().loadImage(sender.getUrl(), avatarView);
                int whoRid;
                // The value passed in picks the title string the same way the reward type does in
                // showGetView: 2 gold, 1 commodity, anything else gift.
                if (rwGold == 2) {
                    whoRid = birthday ? R.string.iguana_birthday_who_gold_lucky_bag : R.string.iguana_who_gold_lucky_bag;
                } else if (rwGold == 1) {
                    // goods
                    whoRid = birthday ? R.string.iguana_birthday_who_commodity_lucky_bag : R.string.iguana_who_commodity_lucky_bag;
                } else {
                    //text gift
                    whoRid = birthday ? R.string.iguana_birthday_who_gift_lucky_bag : R.string.iguana_who_gift_lucky_bag;
                }
                whoTv.setText(StringFormatter.format(ResourceUtils.getString(whoRid), sender.getTitle()));
            }

            RecyclerView listView = contentView.findViewById(R.id.iguana_rv_lucky_bag_list);

            listView.setLayoutManager(new ListLayoutManager(getActivity()));

            adapter = new LuckyBagAdapter();

            adapter.setHighlighted(birthday);
            adapter.setLoadMoreListener(new InviteUsersListener() {
                @Override
                public void onLoadMore() {
                    SelsaVex.SelsaVex &= 0xe;
                    // The next page starts at the number of rows already loaded. With 20 rows the
                    // request uses index 20, which appends.
                    loadWhoGifts(bagId, adapter.getDataSize());
                }
            });
            listView.setAdapter(adapter);
        }
    }

    /**
     * Adds both delay fields to the given value, so 100 becomes 100 + 300 + 400 = 800, then logs
     * and returns the sum.
     */
    public long addDelay(long delayInMilliseconds) {
        SelsaVex.SelsaVex &= 0xe;
        delayInMilliseconds += shortDelay + longDelay;
        logDelay(delayInMilliseconds);
        return delayInMilliseconds;
    }

    public void logDelay(long delayInMilliseconds) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delayInMilliseconds, StringResolver.decode("OiY+bycx="));
    }

}
