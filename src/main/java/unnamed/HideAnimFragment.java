/*
 * Dialog fragment with three toggle images that let the user hide car, gift and room animations.
 * onCreateView inflates the layout, and onViewCreated binds the views and sets their labels.
 * onStart then sets each toggle's selected state from the UserPrefs singleton, so bindViews must
 * have assigned the fields before onStart reads them. Each click flips the matching preference and
 * the view's selection, then sends a UI message built from the preference's previous value.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class HideAnimFragment extends BaseDialogFragment2 implements View.OnClickListener {

    /**
     * Fixed amounts that computeTotalDuration adds to its offset.
     */
    public transient long fastDuration = 300L;
    public transient long slowDuration = 400L;
    public ImageView carAnimView;
    public ImageView giftAnimView;
    public ImageView roomAnimView;

    /**
     * Each ViewFinder.setTextAndFind call is given a string resource, a view, the root and an id.
     * Its result is cast either to one of the three toggle ImageViews or to a TextView that feeds
     * an enclosing call, so the nesting order decides which label each row gets.
     */
    private void bindViews(View view) {
        SelsaVex.SelsaVex &= 14;
        carAnimView = (ImageView) ViewFinder.setTextAndFind(R.string.iguana_hide_car_anim,
                view.findViewById(R.id.iguana_tv_hide_car_anim), view,
                R.id.iguana_iv_hide_car_anim);
        // Registering this fragment as the listener sends all three toggle clicks to onClick,
        // which tells them apart by view id.
        carAnimView.setOnClickListener(this);
        giftAnimView = (ImageView) ViewFinder.setTextAndFind(R.string.iguana_hide_gift_anim,
                ((TextView) ViewFinder
                        .setTextAndFind(R.string.iguana_hide_car_anim_tips,
                                view.findViewById(R.id.iguana_tv_hide_car_anim_tips),
                                view, R.id.iguana_tv_hide_gift_anim)),
                view, R.id.iguana_iv_hide_gift_anim);
        giftAnimView.setOnClickListener(this);
        roomAnimView = (ImageView) ViewFinder.setTextAndFind(R.string.iguana_hide_room_anim,
                ((TextView) ViewFinder
                        .setTextAndFind(R.string.iguana_hide_gift_anim_tips,
                                view.findViewById(R.id.iguana_tv_hide_gift_anim_tips),
                                view, R.id.iguana_tv_hide_anim)),
                view, R.id.iguana_iv_hide_anim);
        roomAnimView.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.iguana_tv_hide_anim_tips)).setText(Html.fromHtml(ResourceUtils.getString(R.string.iguana_hide_room_anim_tips)));
    }

    /**
     * Adds both fixed durations to the offset and logs the sum; with the defaults, an offset of
     * 100 gives 400 + 300 + 100 = 800.
     */
    public long computeTotalDuration(long durationOffset) {
        SelsaVex.SelsaVex &= 14;
        long totalDuration = slowDuration + fastDuration + durationOffset;
        logDuration(totalDuration);
        return totalDuration;
    }

    /**
     * Hands the total, a fresh StringBuilder, a fixed encoded string and a decoded tag to
     * Logger.log.
     */
    public void logDuration(long totalDuration) {
        SelsaVex.SelsaVex &= 14;
        String tag = StringDecoder.decode("OiY+bycx=");
        Logger.log("IyAsayQRE0VP=", new StringBuilder(), totalDuration, tag);
    }

    /**
     * The three branches differ only in which preference they toggle and the first argument to
     * sendMessage; any other view id falls through without effect.
     */
    @Override
    public void onClick(View view) {
        boolean state;
        SelsaVex.SelsaVex &= 14;
        switch (view.getId()) {
            case R.id.iguana_iv_hide_anim:
                // The value is read before it is flipped, so the event reports the old state: the
                // first decoded value is sent when the item was hidden, and the second when it was
                // not.
                state = UserPrefs.getInstance().isRoomAnimHidden();
                UserPrefs.getInstance().setRoomAnimHidden(!state);
                // Flips the view's own selection instead of reading the new preference; onStart
                // sets both from the same stored flag, so they move together.
                view.setSelected(!view.isSelected());
                UiHelpers.sendMessage("lO/CyNrl=", new EventBuilder.Builder(StringDecoder
                        .decode("EhEbcRoYCEseEDwVBw5NHS8SWhMAHA===")).put(StringDecoder.decode("ABUKWhwD="),
                        state ? StringDecoder.decode("lt3r=") : StringDecoder.decode("luTY=")),
                        StringDecoder.decode("FgcNSwoEPloLBBw=="));
                return;
            case R.id.iguana_iv_hide_car_anim:
                state = UserPrefs.getInstance().isCarAnimHidden();
                UserPrefs.getInstance().setCarAnimHidden(!state);
                view.setSelected(!view.isSelected());
                UiHelpers.sendMessage("ltvMx8DO=", new EventBuilder.Builder(StringDecoder
                        .decode("EhEbcRoYCEseEDwVBw5NHS8SWhMAHA===")).put(StringDecoder.decode("ABUKWhwD="),
                        state ? StringDecoder.decode("lt3r=") : StringDecoder.decode("luTY=")),
                        StringDecoder.decode("FgcNSwoEPloLBBw=="));
                return;
            case R.id.iguana_iv_hide_gift_anim:
                state = UserPrefs.getInstance().isGiftAnimHidden();
                UserPrefs.getInstance().setGiftAnimHidden(!state);
                view.setSelected(!view.isSelected());
                UiHelpers.sendMessage("lMXXyeDZ=", new EventBuilder.Builder(StringDecoder
                        .decode("EhEbcRoYCEseEDwVBw5NHS8SWhMAHA===")).put(StringDecoder.decode("ABUKWhwD="),
                        state ? StringDecoder.decode("lt3r=") : StringDecoder.decode("luTY=")),
                        StringDecoder.decode("FgcNSwoEPloLBBw=="));
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 14;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.iguana_kroom_fragment_hide_anim, container, false);
    }

    /**
     * Reapplies the stored flags each time the fragment starts, so a change made elsewhere appears
     * when the dialog is shown again.
     */
    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 14;
        super.onStart();
        carAnimView.setSelected(UserPrefs.getInstance().isCarAnimHidden());
        giftAnimView.setSelected(UserPrefs.getInstance().isGiftAnimHidden());
        roomAnimView.setSelected(UserPrefs.getInstance().isRoomAnimHidden());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 14;
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }
}
