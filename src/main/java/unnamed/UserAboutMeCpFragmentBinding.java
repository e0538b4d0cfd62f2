/*
 * Typed view binding for the iguana_fragment_user_aboutme_cp layout. inflate creates the layout
 * and hands its root to bind. bind resolves eleven child views by ID: a background ImageView, two
 * CampcriclemodelView avatars, a MediaProxyView and seven TextViews. It throws a
 * NullPointerException naming the first absent ID, so a half-filled binding is never built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.InternalmemebervideoanalysisviewLayout;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.safely.keypath.CampcriclemodelView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class UserAboutMeCpFragmentBinding implements ViewBinding {
    /**
     * The layout's root view, stored directly so that getRoot returns it with its concrete type.
     */
    public final InternalmemebervideoanalysisviewLayout rootAbsoluteLayout;
    public final ImageView               iguanaLayoutCpBg;
    public final CampcriclemodelView        iguanaRivCpAvatar;
    public final CampcriclemodelView        iguanaRivMyAvatar;
    public final MediaProxyView         iguanaSvgaRing;
    public final TextView                iguanaTvCpDay;
    public final TextView                iguanaTvCpDays;
    public final TextView                iguanaTvCpDaysText;
    public final TextView                iguanaTvCpLevel;
    public final TextView                iguanaTvCpLevelText;
    public final TextView                iguanaTvCpNick;
    public final TextView                iguanaTvMyNick;

    /**
     * Private, so the only way to get an instance is through bind, after all eleven lookups have
     * succeeded.
     */
    private UserAboutMeCpFragmentBinding(InternalmemebervideoanalysisviewLayout rootAbsoluteLayout,
                                 ImageView iguanaLayoutCpBg,
                                 CampcriclemodelView iguanaRivCpAvatar,
                                 CampcriclemodelView iguanaRivMyAvatar,
                                 MediaProxyView iguanaSvgaRing,
                                 TextView iguanaTvCpDay,
                                 TextView iguanaTvCpDays,
                                 TextView iguanaTvCpDaysText,
                                 TextView iguanaTvCpLevel,
                                 TextView iguanaTvCpLevelText,
                                 TextView iguanaTvCpNick,
                                 TextView iguanaTvMyNick) {
        this.rootAbsoluteLayout = rootAbsoluteLayout;
        this.iguanaLayoutCpBg   = iguanaLayoutCpBg;
        this.iguanaRivCpAvatar  = iguanaRivCpAvatar;
        this.iguanaRivMyAvatar  = iguanaRivMyAvatar;
        this.iguanaSvgaRing     = iguanaSvgaRing;
        this.iguanaTvCpDay      = iguanaTvCpDay;
        this.iguanaTvCpDays     = iguanaTvCpDays;
        this.iguanaTvCpDaysText = iguanaTvCpDaysText;
        this.iguanaTvCpLevel    = iguanaTvCpLevel;
        this.iguanaTvCpLevelText= iguanaTvCpLevelText;
        this.iguanaTvCpNick     = iguanaTvCpNick;
        this.iguanaTvMyNick     = iguanaTvMyNick;
    }

    /**
     * Shortcut with no parent and no attaching, so the caller must add the returned root to a
     * container itself.
     */
    public static UserAboutMeCpFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserAboutMeCpFragmentBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToParent is never passed to inflate; the view is added afterwards, so root stays
        // the layout's own root. With attachToParent true and a null parent, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.iguana_fragment_user_aboutme_cp, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    public static UserAboutMeCpFragmentBinding bind(View rootView) {
        // Reused for each lookup so that the error path always names the ID being checked at that
        // moment.
        int id;

        id = R.id.iguana_layout_cp_bg;
        ImageView _ivCpBg = ViewBinder.findView(rootView, id);
        // Lookups run in a fixed order, so when several views are missing, only the first one in
        // this order is reported.
        if (_ivCpBg == null) throw missingView(rootView, id);

        id = R.id.iguana_riv_cp_avatar;
        CampcriclemodelView _rivCpAvatar = ViewBinder.findView(rootView, id);
        if (_rivCpAvatar == null) throw missingView(rootView, id);

        id = R.id.iguana_riv_my_avatar;
        CampcriclemodelView _rivMyAvatar = ViewBinder.findView(rootView, id);
        if (_rivMyAvatar == null) throw missingView(rootView, id);

        id = R.id.iguana_svga_ring;
        MediaProxyView _svgaRing = ViewBinder.findView(rootView, id);
        if (_svgaRing == null) throw missingView(rootView, id);

        id = R.id.iguana_tv_cp_day;
        TextView _tvCpDay = ViewBinder.findView(rootView, id);
        if (_tvCpDay == null) throw missingView(rootView, id);

        id = R.id.iguana_tv_cp_days;
        TextView _tvCpDays = ViewBinder.findView(rootView, id);
        if (_tvCpDays == null) throw missingView(rootView, id);

        id = R.id.iguana_tv_cp_days_text;
        TextView _tvCpDaysText = ViewBinder.findView(rootView, id);
        if (_tvCpDaysText == null) throw missingView(rootView, id);

        id = R.id.iguana_tv_cp_level;
        TextView _tvCpLevel = ViewBinder.findView(rootView, id);
        if (_tvCpLevel == null) throw missingView(rootView, id);

        id = R.id.iguana_tv_cp_level_text;
        TextView _tvCpLevelText = ViewBinder.findView(rootView, id);
        if (_tvCpLevelText == null) throw missingView(rootView, id);

        id = R.id.iguana_tv_cp_nick;
        TextView _tvCpNick = ViewBinder.findView(rootView, id);
        if (_tvCpNick == null) throw missingView(rootView, id);

        id = R.id.iguana_tv_my_nick;
        TextView _tvMyNick = ViewBinder.findView(rootView, id);
        if (_tvMyNick == null) throw missingView(rootView, id);

        // Casting rootView throws ClassCastException if the layout's root is not an
        // InternalmemebervideoanalysisviewLayout.
        return new UserAboutMeCpFragmentBinding(
            (InternalmemebervideoanalysisviewLayout) rootView, _ivCpBg, _rivCpAvatar, _rivMyAvatar,
            _svgaRing, _tvCpDay, _tvCpDays, _tvCpDaysText, _tvCpLevel, _tvCpLevelText, _tvCpNick, _tvMyNick
                );
    }

    /**
     * Returned rather than thrown, so each call site reads throw missingView(...) and the compiler
     * treats the branch as ending there. The message carries the resource's full
     * package:type/entry name, not the raw integer ID.
     */
    private static NullPointerException missingView(View rootView, int viewId) {
        String reason = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + reason);
    }

    @Override
    public InternalmemebervideoanalysisviewLayout getRoot() {
        // Returns the root captured at bind time, not a fresh lookup.
        return this.rootAbsoluteLayout;
    }
} //end class UserAboutMeCpFragmentBinding
