/*
 * Shows a 297 dp wide popup that previews a shared moment, with a song title, a sound strip, up to
 * four pictures and a text box for a message to send along. showWithData binds a user and a
 * SessionData, shows the popup and subscribes it to EventDispatcher. Pressing send either sends at
 * once or, when the app state is not 1, starts login and marks the send as pending. The
 * subscription then outlives dismiss so onEvent can flush the pending send. A successful send
 * finishes the top activity, posts event 10103, records a ChatMessage and shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.CampcriclemodelView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 音乐动态分享
 */
public final class SongSharePopup extends MagicPopupWindow implements View.OnClickListener, EventDispatcher.Listener
{
    public final View layout;
    public CampcriclemodelView roomAvatar;
    public TextView userNameView;
    public ImageView closeView;
    public TextView momentTextView;
    public LinearLayout picContainer;
    public TextView songTitleView;
    public CampcriclemodelView momentAvatar;
    public TextView momentNickView;
    public LinearLayout soundBgLayout;
    public EditText editText;
    public ImageView sendView;
    /**
     * True only from a send press made while the app state is not 1 until the first cancelable
     * event arrives. While it is true, dismiss leaves the popup subscribed.
     */
    public boolean pendingSend;
    /**
     * Uid of the bound user, set in bindData. It is the target of the share message, the payload
     * of the posted event and the userId of the recorded message.
     */
    public int sourceId;
    /**
     * Stays null until bindData runs, and sendShare sends nothing while it is null.
     */
    public SessionData shareInfo;
    public RelativeLayout songLayout;
    /**
     * Both durations are summed by totalDelay. As transient fields they are skipped by Java
     * serialization.
     */
    public transient long inDuration = 300L;
    public transient long outDuration = 400L;

    public SongSharePopup(Context context)
    {
        super(context);
        // Inflated without a parent, so the root's layout params from the XML are not applied; the
        // width is set explicitly below instead.
        layout = LayoutInflater.from(context).inflate(R.layout.iguana_pop_share_song, null);
        setContentView(layout);
        setWidth(Dimens.dp(297));
        bindViews();
    }

    private void bindViews()
    {
        SelsaVex.SelsaVex &= 0xe;
        songLayout = layout.findViewById(R.id.iguana_rl_song);
        roomAvatar = layout.findViewById(R.id.iguana_riv_room_avatar);
        userNameView = layout.findViewById(R.id.iguana_tv_user_name);
        closeView = layout.findViewById(R.id.iguana_iv_close);
        RelativeLayout roomLayout = layout.findViewById(R.id.iguana_rl_room);
        momentTextView = layout.findViewById(R.id.iguana_tvMomentText);
        picContainer = layout.findViewById(R.id.iguana_ll_pic);
        songTitleView = layout.findViewById(R.id.iguana_tvSongTitle);
        momentAvatar = layout.findViewById(R.id.iguana_riv_moment_avatar);
        momentNickView = layout.findViewById(R.id.iguana_tv_moment_nick);
        soundBgLayout = layout.findViewById(R.id.iguana_ll_sound_bg);
        editText = layout.findViewById(R.id.iguana_edit_activity_et);
        sendView = layout.findViewById(R.id.iguana_iv_send);
        sendView.setEnabled(true);
        sendView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // The edit box starts filled with a tip string, so a send without editing uses that tip as
        // the message text.
        editText.setText(ResourceUtils.getString(R.string.iguana_share_song_tip));
    }

    /**
     * Reads the edit box at call time, writes the text into shareInfo through setUserId, and sends
     * to sourceId. The progress and error callbacks do nothing, so only a successful send has
     * visible effects.
     */
    private void sendShare()
    {
        SelsaVex.SelsaVex &= 0xe;
        String msg = editText.getText().toString();
        if (shareInfo != null)
        {
            shareInfo.setUserId(msg);
            ChatManager.getInstance().sendMomentShareMessage(shareInfo, sourceId, new V2TIMSendCallback<V2TIMMessage>()
            {
                @Override
                public void onProgress(int progress)
                {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onError(int code, String desc)
                {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage)
                {
                    SelsaVex.SelsaVex &= 0xe;
                    // The top activity is finished only if it exists and is neither finishing nor
                    // destroyed.
                    Activity topActivity = ActivityRouter.getTopActivity();
                    if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed())
                    {
                        topActivity.finish();
                    }
                    // The event carries the app name as data and sourceId as payload. Being
                    // cancelable, it matches the kind of event onEvent reacts to.
                    final EventDispatcher.Event event = new EventDispatcher.Event(10103);
                    event.data = ResourceUtils.getString(R.string.iguana_app_name);
                    event.payload = sourceId;
                    event.cancelable = true;
                    EventDispatcher.getInstance().post(event);
                    final ChatMessage chatMessage = new ChatMessage();
                    chatMessage.userId = sourceId;
                    chatMessage.time = System.currentTimeMillis();
                    // Empty message text is replaced by the share_moment string, so the recorded
                    // message does not take an empty edit box as its content.
                    chatMessage.content = TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.iguana_share_moment) : msg;
                    // A zero userId skips the count update.
                    if (chatMessage.userId != 0)
                    {
                        RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).applyCount(chatMessage, 0);
                    }
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_share_success));
                }
            });
        }
    }

    @Override
    public void onEvent(EventDispatcher.Event event)
    {
        SelsaVex.SelsaVex &= 0xe;
        // pendingSend is set only when send was pressed before login. The first cancelable event
        // sends it once, and the flag and the subscription that dismiss kept for it are then
        // dropped.
        if (event.cancelable && pendingSend)
        {
            sendShare();
            pendingSend = false;
            EventDispatcher.getInstance().unsubscribe(this);
        }
    }

    /**
     * Sums the out duration, the in duration and the given delay, logs the total and returns it.
     * With the defaults 400 and 300 and a delay of 100, it returns 800.
     */
    public long totalDelay(long delay)
    {
        SelsaVex.SelsaVex &= 0xe;
        long totalDuration = outDuration + inDuration + delay;
        logDelay(totalDuration);
        return totalDuration;
    }

    /**
     * Passes the delay to Logger4 together with a decoded suffix string and a fresh StringBuilder.
     */
    public void logDelay(long delay)
    {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    @Override
    public void dismiss()
    {
        SelsaVex.SelsaVex &= 0xe;
        super.dismiss();
        // After dismiss this popup no longer receives events, unless a send is still pending
        // until login; onEvent then flushes it.
        if (!pendingSend)
        {
            EventDispatcher.getInstance().unsubscribe(this);
        }
    }

    /**
     * Fills the header from the user and the body from sessionData, then derives visibility. The
     * sound strip shows only when the path is non-empty and does not contain a decoded marker
     * string. The picture row shows only when there are tags, and the song block shows when either
     * of them does. This must run before a send, since sendShare relies on the shareInfo and
     * sourceId set here.
     */
    public void bindData(UserProfile user, SessionData sessionData)
    {
        SelsaVex.SelsaVex &= 0xe;
        sourceId = user.getUidValue();
        shareInfo = sessionData;
        ImageLoader.getInstance().loadImage(user.getAvatar(), roomAvatar);
        userNameView.setText(user.getNick());

        songTitleView.setText(sessionData.getPath());
        ImageLoader.getInstance().loadImage(sessionData.getTitle(), momentAvatar);
        momentNickView.setText(sessionData.getAuthor());
        // The plain background is the default. It is swapped for the share variant further down
        // once at least one picture is added.
        soundBgLayout.setBackgroundResource(R.drawable.iguana_shape_dynamic_sound_bg);
        soundBgLayout.setVisibility((TextUtils.isEmpty(sessionData.getPath()) || sessionData.getPath().contains(StringDecoder.decode("HRQHQg==="))) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(sessionData.getPath())) {
            songTitleView.setText(sessionData.getPath());
        }
        // Cleared first so that binding the same popup again does not stack pictures from an
        // earlier call.
        picContainer.removeAllViews();
        picContainer.setVisibility(sessionData.getTags() != null && sessionData.getTags().size() > 0 ? View.VISIBLE : View.GONE);
        songLayout.setVisibility((picContainer.getVisibility() == View.VISIBLE || soundBgLayout.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);

        // The moment text is cut to a limit of 15 by TextTruncator, and an empty result hides the
        // view. While the song block is visible the text is forced onto one line; otherwise it may
        // take up to three.
        CharSequence ellipsize = TextTruncator.truncate(context, sessionData.getName(), 15);
        momentTextView.setText(ellipsize);
        momentTextView.setVisibility(ellipsize.length() == 0 ? View.GONE : View.VISIBLE);
        momentTextView.setSingleLine(songLayout.getVisibility() == View.VISIBLE);
        momentTextView.setMaxLines(songLayout.getVisibility() == View.VISIBLE ? 1 : 3);
        // Null tags leave the picture row hidden and empty.
        if (sessionData.getTags() != null)
        {
            int totalSize = sessionData.getTags().size();
            // At most four pictures are drawn, each sized by how many are shown: one picture is
            // 240×120 dp, two are 120×120, three are 80×80 and four are 60×60. For example, 7 tags
            // draw four 60 dp squares.
            if (totalSize > 4)
            {
                totalSize = 4;
            }
            int dp = Dimens.dp(240.0f);
            int dp2 = Dimens.dp(120.0f);
            switch (totalSize)
            {
                case 0:
                    picContainer.setVisibility(View.GONE);
                    break;
                case 2:
                    dp = Dimens.dp(120.0f);
                    dp2 = Dimens.dp(120.0f);
                    break;
                case 3:
                    dp = Dimens.dp(80.0f);
                    dp2 = Dimens.dp(80.0f);
                    break;
                case 4:
                    dp = Dimens.dp(60.0f);
                    dp2 = Dimens.dp(60.0f);
                    break;
            }
            final int imageWidth = dp;
            final int imageHeight = dp2;
            if (totalSize > 0)
            {
                soundBgLayout.setBackgroundResource(R.drawable.iguana_shape_share_dynamic_sound_bg);
                // Corner flags depend on position. With several pictures, the first turns off the
                // first flag, the last turns off the second, and each ties one other flag to the
                // sound strip's visibility; middle pictures set all four flags. A lone picture
                // clears the first two flags and sets the last two only while the sound strip
                // shows.
                for (int i = 0; i < totalSize; i++)
                {
                    CornerTransform transform = new CornerTransform(Dimens.dp(7.0f));
                    if (totalSize >= 2 && i == 0)
                    {
                        transform.setCorners(false, true, soundBgLayout.getVisibility() == View.VISIBLE, true);
                    }
                    else if (totalSize >= 2 && i == totalSize - 1)
                    {
                        transform.setCorners(true, false, true, soundBgLayout.getVisibility() == View.VISIBLE);
                    }
                    else if (totalSize >= 2)
                    {
                        transform.setCorners(true, true, true, true);
                    }
                    else if (totalSize == 1)
                    {
                        if (soundBgLayout.getVisibility() == View.VISIBLE)
                        {
                            transform.setCorners(false, false, true, true);
                        }
                        else
                        {
                            transform.setCorners(false, false, false, false);
                        }
                    }

                    // The same default drawable serves as the error, placeholder and fallback
                    // image.
                    ImageConfig imageConfig = new ImageConfig
                            .Builder()
                            .setTransformation(transform)
                            .setErrorResId(R.drawable.iguana_default_diagram)
                            .setPlaceholderResId(R.drawable.iguana_default_diagram)
                            .setFallbackResId(R.drawable.iguana_default_diagram).build();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    ImageView iv = new ImageView(context);
                    ImageLoader.getInstance().displayImage(sessionData.getTags().get(i), iv, imageConfig);
                    // Only the fourth slot of a tag list longer than four gets the overlay. With 7
                    // tags, it shows the decoded prefix followed by 3.
                    if (sessionData.getTags().size() > 4 && i == totalSize - 1) {
                        // the last visible picture shows how many more are hidden
                        RelativeLayout relativeLayout = new RelativeLayout(context);
                        relativeLayout.addView(iv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        TextView textView = new TextView(context);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(Color.WHITE);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                        textView.setText(StringDecoder.decode("WA===") + (sessionData.getTags().size() - 4));
                        // The overlay background follows the sound strip's visibility, in the same
                        // way the corner flags do.
                        textView.setBackgroundResource(soundBgLayout.getVisibility() == View.VISIBLE ? R.drawable.iguana_shape_share_moment_more_pic2 : R.drawable.iguana_shape_share_moment_more_pic3);
                        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        relativeLayout.addView(textView, overlayParams);
                        picContainer.addView(relativeLayout, layoutParams);
                    } else {
                        picContainer.addView(iv, layoutParams);
                    }
                }
            }
        }
        // Re-measures the content after pictures were added and visibilities changed.
        layout.requestLayout();
    }

    public void showWithData(View anchor, int gravity, int x, int y, UserProfile user, SessionData sessionData)
    {
        SelsaVex.SelsaVex &= 0xe;
        // Data is bound before showing. Subscribing last means events arrive only while the popup
        // is shown, or until a send pending until login is done.
        bindData(user, sessionData);
        showAtLocation(anchor, gravity, x, y);
        EventDispatcher.getInstance().subscribe(this, -400);
    }

    @Override
    public void onClick(View view)
    {
        SelsaVex.SelsaVex &= 0xe;
        int id = view.getId();
        if (id == R.id.iguana_iv_close)
        {
            dismiss();
        }
        else if (id == R.id.iguana_iv_send)
        {
            // App state 1 counts as ready to send. Any other state goes through login and defers
            // the send to onEvent.
            if (Strategycentertadvappinfo.requireInstance().appState != 1)
            {
                LoginManager.getInstance().login();
                pendingSend = true;
            }
            else
            {
                sendShare();
            }
            // The popup is dismissed in both branches, right after the send or the login request.
            dismiss();
        }
    }
}
