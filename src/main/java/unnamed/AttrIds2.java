package unnamed;

import sak.ipa.rty.R;

/**
 * Styleable arrays of the custom views (res/values/attrs_utils.xml). The views read each array
 * by index, in the order the attributes are listed there.
 */
public final class AttrIds2 {
    public static final int[] CenterIconEdittext = R.styleable.iguana_CenterIconEdittext;
    public static final int[] GradientTextView = R.styleable.iguana_GradientTextView;
    public static final int[] PwdEditText = R.styleable.iguana_PwdEditText;
    public static final int[] Qlayout = R.styleable.iguana_Qlayout;
    public static final int[] RatioImageView = R.styleable.iguana_RatioImageView;
    public static final int[] RatioLayout = R.styleable.iguana_RatioLayout;
    public static final int[] RoundImageView = R.styleable.iguana_RoundImageView;
    public static final int[] RtlMirroreImageView = R.styleable.iguana_RtlMirroreImageView;
    public static final int[] SuperLikeLayout = R.styleable.iguana_SuperLikeLayout;
    public static final int[] anim_view = R.styleable.iguana_anim_view;
    public static final int[] iconTextView = R.styleable.iguana_iconTextView;
    public static final int[] tab_layout = R.styleable.iguana_tab_layout;

    private AttrIds2() {
    }
}
