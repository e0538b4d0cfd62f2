/*
 * Inflates a sender-item layout that holds a bordered avatar and two ViewStubs, each turned into a
 * MediaProxyView on first use. One stub is for an SVGA animation and the other for an identity
 * badge. Callers set the avatar from a bitmap, a resource id or a URL and can switch its border on
 * and off. The SVGA URL is kept so that the animation is loaded again on attach and released on
 * detach. onMeasure gives the avatar square layout params equal to this view's measured width.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.Logger4;
import unnamed.StringFormatter;
import unnamed.StringResolver;

public class ValbumpreviewsView extends LinearLayout {

  public CampcriclemodelView avatarView;
  public ViewStub svgaStub, identityStub;
  public String svgaUrl;
  public MediaProxyView svgaView;
  public MediaProxyView identityView;
  public transient long shortDelay = 300;
  public transient long longDelay = 400;

  public ValbumpreviewsView(Context context) {
    this(context, null);
  }

  public ValbumpreviewsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setClipChildren(false);
    // Children are inflated into this view and then bound; when the view comes from XML,
    // onFinishInflate binds them a second time.
    LayoutInflater.from(getContext()).inflate(R.layout.iguana_gift_sender_item, this);
    bindViews();
  }

  /**
   * Read at run time by the runnable posted in setSvgaScale, so it returns whatever svgaView holds
   * when that runnable runs.
   */
  public static MediaProxyView getSvgaView(ValbumpreviewsView view) {
    SelsaVex.SelsaVex &= 0xe;
    return view.svgaView;
  }

  private void bindViews() {
    SelsaVex.SelsaVex &= 0xe;
    avatarView = findViewById(R.id.iguana_gift_sender_riv);
    // The starting border, 0.33 in iguana_bg_color, is the same one that setAvatarSelected(true)
    // applies.
    avatarView.setBorder(0.33f, getResources().getColor(R.color.iguana_bg_color));
    svgaStub = findViewById(R.id.iguana_viewStubSvga);
    identityStub = findViewById(R.id.iguana_viewStubIdentity);
  }

  public long nextTime(long vvpos) {
    SelsaVex.SelsaVex &= 0xe;
    long now = longDelay + shortDelay + vvpos;
    logValue(now);
    return now;
  }

  public void logValue(long postion) {
    SelsaVex.SelsaVex &= 0xe;
    Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), postion, StringResolver.decode("OiY+bycx="));
  }

  public CampcriclemodelView getAvatarView() {
    SelsaVex.SelsaVex &= 0xe;
    return avatarView;
  }

  public void setAvatarSelected(boolean selected) {
    SelsaVex.SelsaVex &= 0xe;
    if (selected) {
      avatarView.setBorder(0.33f, getResources().getColor(R.color.iguana_bg_color));
    } else {
      avatarView.clearBorder();
    }
  }

  public void clearAvatar() {
    SelsaVex.SelsaVex &= 0xe;
    avatarView.clearBorder();
  }

  public void setSvga(String svga) {
    SelsaVex.SelsaVex &= 0xe;
    // A ViewStub loses its parent once inflated, so a non-null parent means this is the first use;
    // later calls reuse the svgaView set either here or by setSvgaScale.
    if (svgaStub.getParent() != null) {
      svgaView = svgaStub.inflate().findViewById(R.id.iguana_svga_iv);
    }
    svgaUrl = svga;
    // The URL is loaded right away, and onAttachedToWindow loads the stored URL again each time
    // the view is attached.
    svgaView.load(svga);
  }

  public void setAvatarRatio(float ratio) {
    SelsaVex.SelsaVex &= 0xe;
    avatarView.setBorder(ratio, getResources().getColor(R.color.iguana_bg_color));
  }

  public void setAvatarRatioColor(float ratio, int color) {
    SelsaVex.SelsaVex &= 0xe;
    avatarView.setBorder(ratio, color);
  }

  public void setSvgaScale(float scale) {
    SelsaVex.SelsaVex &= 0xe;
    if (svgaStub.getParent() != null) {
      svgaView = svgaStub.inflate().findViewById(R.id.iguana_svga_iv);
    }
    if (svgaView != null)
      svgaView.post(new Runnable() {
        @Override
        public void run() {
          SelsaVex.SelsaVex &= 0xe;
          // The scale is applied later, from svgaView's message queue, to both axes.
          getSvgaView(ValbumpreviewsView.this).setScaleX(scale);
          getSvgaView(ValbumpreviewsView.this).setScaleY(scale);
        }
      });
  }

  public void setAvatarBitmap(Bitmap bitmap) {
    SelsaVex.SelsaVex &= 0xe;
    if (bitmap != null) {
      avatarView.setImageBitmap(bitmap);
      avatarView.setStyle(true, CampcriclemodelView.Style.NONE);
    }
  }

  public void setAvatarResource(int resId) {
    SelsaVex.SelsaVex &= 0xe;
    if (resId != 0) {
      // The resource is shown as the avatar's background, and image resource 0 clears the
      // foreground; a resId of 0 leaves the avatar unchanged.
      avatarView.setBackgroundResource(resId);
      avatarView.setImageResource(0);
    }
  }

  public void setAvatarUrl(String url) {
    SelsaVex.SelsaVex &= 0xe;
    // Clears any background left by setAvatarResource. The URL image is then loaded with circle
    // cropping, and iguana_default_diagram serves as placeholder, error and fallback image.
    avatarView.setBackgroundResource(0);
    ImageConfig options = new ImageConfig.Builder()
        .enableCircle()
        .setErrorResId(R.drawable.iguana_default_diagram)
        .setPlaceholderResId(R.drawable.iguana_default_diagram)
        .setFallbackResId(R.drawable.iguana_default_diagram)
        .build();
    ImageLoader.getInstance().displayImage(url, avatarView, options);
  }

  public void setIdentityBadge(int identity) {
    SelsaVex.SelsaVex &= 0xe;
    // A positive identity shows the badge and loads StringFormatter.formatSymbol(identity, true)
    // into it; zero or a negative identity hides the badge, but only if it was already inflated.
    if (identity > 0) {
      if (identityStub.getParent() != null) {
        identityView = identityStub.inflate().findViewById(R.id.iguana_identity);
        ViewGroup.LayoutParams params = identityView.getLayoutParams();
        if (params != null) {
          // The square badgeSize is applied only on first inflation; later calls keep whatever
          // params the badge already has.
          params.width = params.height = Dimens.badgeSize;
          identityView.setLayoutParams(params);
        }
      }
      identityView.setVisibility(VISIBLE);
      identityView.load(StringFormatter.formatSymbol(identity, true));
    } else {
      if (identityView != null) {
        identityView.setVisibility(GONE);
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    SelsaVex.SelsaVex &= 0xe;
    super.onAttachedToWindow();
    // svgaUrl is set only by setSvga, which also makes sure svgaView exists, so a non-empty URL
    // means svgaView can be loaded or released here.
    if (!TextUtils.isEmpty(svgaUrl)) {
      svgaView.load(svgaUrl);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    SelsaVex.SelsaVex &= 0xe;
    super.onDetachedFromWindow();
    if (!TextUtils.isEmpty(svgaUrl)) {
      svgaView.release();
    }
  }

  @Override
  public void onFinishInflate() {
    SelsaVex.SelsaVex &= 0xe;
    super.onFinishInflate();
    bindViews();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    SelsaVex.SelsaVex &= 0xe;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Makes the avatar a square whose side is this view's measured width, so 120 px wide gives 120
    // x 120; the cast requires the avatar's params to be RelativeLayout params.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
    params.width = params.height = getMeasuredWidth();
  }
}
