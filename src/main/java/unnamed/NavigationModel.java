package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sak.ipa.rty.R;

/**
 * The view binding of the custom gift upload screen (PangroupbuttonActivity): a tip, the picture
 * grid, the video slot with its add placeholder and play button, and the commit button.
 */
public final class NavigationModel implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView iguanaGiftCustomUploadTip;

  public final RecyclerView iguanaGiftCustomUploadPicRv;

  public final LinearLayout iguanaGiftCustomUploadVideoLl;

  public final View iguanaGiftCustomUploadVideoAdd;

  public final VideoView iguanaGiftCustomUploadVideoView;

  public final ImageView iguanaGiftCustomUploadVideoPlay;

  public final TextView iguanaGiftCustomUploadCommit;

  private NavigationModel(LinearLayout rootView, TextView iguanaGiftCustomUploadTip,
      RecyclerView iguanaGiftCustomUploadPicRv, LinearLayout iguanaGiftCustomUploadVideoLl,
      View iguanaGiftCustomUploadVideoAdd, VideoView iguanaGiftCustomUploadVideoView,
      ImageView iguanaGiftCustomUploadVideoPlay, TextView iguanaGiftCustomUploadCommit) {
    this.rootView = rootView;
    this.iguanaGiftCustomUploadTip = iguanaGiftCustomUploadTip;
    this.iguanaGiftCustomUploadPicRv = iguanaGiftCustomUploadPicRv;
    this.iguanaGiftCustomUploadVideoLl = iguanaGiftCustomUploadVideoLl;
    this.iguanaGiftCustomUploadVideoAdd = iguanaGiftCustomUploadVideoAdd;
    this.iguanaGiftCustomUploadVideoView = iguanaGiftCustomUploadVideoView;
    this.iguanaGiftCustomUploadVideoPlay = iguanaGiftCustomUploadVideoPlay;
    this.iguanaGiftCustomUploadCommit = iguanaGiftCustomUploadCommit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NavigationModel inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NavigationModel inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.iguana_activity_gift_custom_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so the exception names the first missing view.
   */
  public static NavigationModel bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iguana_gift_custom_upload_tip;
      TextView tip = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.iguana_gift_custom_upload_pic_rv;
      RecyclerView picRv = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
      if (picRv == null) {
        break missingId;
      }

      id = R.id.iguana_gift_custom_upload_video_ll;
      LinearLayout videoLl = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.iguana_gift_custom_upload_video_add;
      View videoAdd = ViewBinder.findChildViewById(rootView, id);
      if (videoAdd == null) {
        break missingId;
      }

      id = R.id.iguana_gift_custom_upload_video_view;
      VideoView videoView = (VideoView) ViewBinder.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.iguana_gift_custom_upload_video_play;
      ImageView videoPlay = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.iguana_gift_custom_upload_commit;
      TextView commit = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      return new NavigationModel((LinearLayout) rootView, tip, picRv, videoLl, videoAdd,
          videoView, videoPlay, commit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
