package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the medal detail dialog.
 */
public final class IguanaMedalDialogBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView ivLight;
    public final ImageView ivRotate;
    public final MediaProxyView medalView;
    public final ImageView btnClose;
    public final TextView tvTitle;
    public final TextView tvSummary;
    public final ImageView ivMedalIcon;
    public final LinearLayout iguanaLayoutLevel;
    public final ImageView iguanaIvMedal1;
    public final ImageView arrow1;
    public final ImageView iguanaIvMedal2;
    public final ImageView arrow2;
    public final ImageView iguanaIvMedal3;
    public final ImageView arrow3;
    public final ImageView iguanaIvMedal4;
    public final TextView tvMedalStatus;
    public final TextView tvProgress;
    public final ProgressBar progressBar;
    public final LinearLayout iguanaLayoutTimes;
    public final TextView iguanaTvMedalGet;
    public final TextView tvExpire;

    private IguanaMedalDialogBinding(LinearLayout rootView, ImageView ivLight, ImageView ivRotate, MediaProxyView medalView, ImageView btnClose, TextView tvTitle, TextView tvSummary, ImageView ivMedalIcon, LinearLayout iguanaLayoutLevel, ImageView iguanaIvMedal1, ImageView arrow1, ImageView iguanaIvMedal2, ImageView arrow2, ImageView iguanaIvMedal3, ImageView arrow3, ImageView iguanaIvMedal4, TextView tvMedalStatus, TextView tvProgress, ProgressBar progressBar, LinearLayout iguanaLayoutTimes, TextView iguanaTvMedalGet, TextView tvExpire) {
        this.rootView = rootView;
        this.ivLight = ivLight;
        this.ivRotate = ivRotate;
        this.medalView = medalView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.tvSummary = tvSummary;
        this.ivMedalIcon = ivMedalIcon;
        this.iguanaLayoutLevel = iguanaLayoutLevel;
        this.iguanaIvMedal1 = iguanaIvMedal1;
        this.arrow1 = arrow1;
        this.iguanaIvMedal2 = iguanaIvMedal2;
        this.arrow2 = arrow2;
        this.iguanaIvMedal3 = iguanaIvMedal3;
        this.arrow3 = arrow3;
        this.iguanaIvMedal4 = iguanaIvMedal4;
        this.tvMedalStatus = tvMedalStatus;
        this.tvProgress = tvProgress;
        this.progressBar = progressBar;
        this.iguanaLayoutTimes = iguanaLayoutTimes;
        this.iguanaTvMedalGet = iguanaTvMedalGet;
        this.tvExpire = tvExpire;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IguanaMedalDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IguanaMedalDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_medal_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IguanaMedalDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iguana_ivLight;
            ImageView ivLight = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (ivLight == null) {
                break missingId;
            }
            id = R.id.iguana_ivRotate;
            ImageView ivRotate = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (ivRotate == null) {
                break missingId;
            }
            id = R.id.iguana_medalView;
            MediaProxyView medalView = (MediaProxyView) ViewBinder.findChildViewById(rootView, id);
            if (medalView == null) {
                break missingId;
            }
            id = R.id.iguana_btnClose;
            ImageView btnClose = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.iguana_tvTitle;
            TextView tvTitle = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iguana_tvSummary;
            TextView tvSummary = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }
            id = R.id.iguana_ivMedalIcon;
            ImageView ivMedalIcon = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (ivMedalIcon == null) {
                break missingId;
            }
            id = R.id.iguana_layout_level;
            LinearLayout iguanaLayoutLevel = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
            if (iguanaLayoutLevel == null) {
                break missingId;
            }
            id = R.id.iguana_iv_medal1;
            ImageView iguanaIvMedal1 = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (iguanaIvMedal1 == null) {
                break missingId;
            }
            id = R.id.iguana_arrow1;
            ImageView arrow1 = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (arrow1 == null) {
                break missingId;
            }
            id = R.id.iguana_iv_medal2;
            ImageView iguanaIvMedal2 = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (iguanaIvMedal2 == null) {
                break missingId;
            }
            id = R.id.iguana_arrow2;
            ImageView arrow2 = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (arrow2 == null) {
                break missingId;
            }
            id = R.id.iguana_iv_medal3;
            ImageView iguanaIvMedal3 = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (iguanaIvMedal3 == null) {
                break missingId;
            }
            id = R.id.iguana_arrow3;
            ImageView arrow3 = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (arrow3 == null) {
                break missingId;
            }
            id = R.id.iguana_iv_medal4;
            ImageView iguanaIvMedal4 = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (iguanaIvMedal4 == null) {
                break missingId;
            }
            id = R.id.iguana_tvMedalStatus;
            TextView tvMedalStatus = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (tvMedalStatus == null) {
                break missingId;
            }
            id = R.id.iguana_tvProgress;
            TextView tvProgress = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }
            id = R.id.iguana_progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.iguana_layout_times;
            LinearLayout iguanaLayoutTimes = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
            if (iguanaLayoutTimes == null) {
                break missingId;
            }
            id = R.id.iguana_tv_medal_get;
            TextView iguanaTvMedalGet = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (iguanaTvMedalGet == null) {
                break missingId;
            }
            id = R.id.iguana_tvExpire;
            TextView tvExpire = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (tvExpire == null) {
                break missingId;
            }
            return new IguanaMedalDialogBinding((LinearLayout) rootView, ivLight, ivRotate, medalView, btnClose, tvTitle, tvSummary, ivMedalIcon, iguanaLayoutLevel, iguanaIvMedal1, arrow1, iguanaIvMedal2, arrow2, iguanaIvMedal3, arrow3, iguanaIvMedal4, tvMedalStatus, tvProgress, progressBar, iguanaLayoutTimes, iguanaTvMedalGet, tvExpire);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
