package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of a fold panel's header (FoldPanel): the header row and the arrow that turns
 * as the panel folds and unfolds.
 */
public final class FoldBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView arrow;

  private FoldBinding(FrameLayout rootView, ImageView arrow) {
    this.rootView = rootView;
    this.arrow = arrow;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FoldBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.iguana_fold_header, null, false));
  }

  public static FoldBinding bind(View root) {
    return new FoldBinding((FrameLayout) root, root.findViewById(R.id.iguana_ivFoldArrow));
  }
}
