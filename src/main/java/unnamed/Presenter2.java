package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;

import sak.ipa.rty.R;

/** View binding of the rocket luck dialog's layout (iguana_dialog_rocket_luck). */
public final class Presenter2 implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView iguanaIvRocketStatusBg;
    public final AnimView iguanaSvgaRocketLaunch;
    public final AnimView iguanaSvgaRocketGiff;
    public final AnimView iguanaSvgaRocketLuck;
    public final ImageView iguanaIvClose;
    public final LinearLayout iguanaLlRocketLuck;
    public final TextView iguanaTvRocketNum;
    public final TextView iguanaTvRocketCountdown;
    public final LinearLayout iguanaLlRocketLuckBtn;
    public final TextView iguanaTvRocketLuck;
    public final LinearLayout iguanaLayoutRes;
    public final RecyclerView iguanaRvRocketResult;
    public final TextView iguanaTvConfirm;

    private Presenter2(FrameLayout rootView) {
        this.rootView = rootView;
        iguanaIvRocketStatusBg = find(rootView, R.id.iguana_iv_rocket_status_bg);
        iguanaSvgaRocketLaunch = find(rootView, R.id.iguana_svga_rocket_launch);
        iguanaSvgaRocketGiff = find(rootView, R.id.iguana_svga_rocket_giff);
        iguanaSvgaRocketLuck = find(rootView, R.id.iguana_svga_rocket_luck);
        iguanaIvClose = find(rootView, R.id.iguana_iv_close);
        iguanaLlRocketLuck = find(rootView, R.id.iguana_ll_rocket_luck);
        iguanaTvRocketNum = find(rootView, R.id.iguana_tv_rocket_num);
        iguanaTvRocketCountdown = find(rootView, R.id.iguana_tv_rocket_countdown);
        iguanaLlRocketLuckBtn = find(rootView, R.id.iguana_ll_rocket_luck_btn);
        iguanaTvRocketLuck = find(rootView, R.id.iguana_tv_rocket_luck);
        iguanaLayoutRes = find(rootView, R.id.iguana_layout_res);
        iguanaRvRocketResult = find(rootView, R.id.iguana_rv_rocket_result);
        iguanaTvConfirm = find(rootView, R.id.iguana_tv_confirm);
    }

    /** Every view is required: a missing one throws, naming it. */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static Presenter2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Presenter2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_dialog_rocket_luck, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Presenter2 bind(View rootView) {
        return new Presenter2((FrameLayout) rootView);
    }
}
