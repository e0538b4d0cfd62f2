/*
 * Describes a shape as four corner treatments, four corner sizes and four edge treatments, all
 * final once built. Instances come from the default constructor, from a Builder, or from styles.
 * The AttributeSet builders read the MaterialShape shapeAppearance and overlay ids, and the
 * resource-id builder then reads ShapeAppearance corner families and sizes; each corner falls back
 * to the shared value and then to a default size. Changes go through toBuilder, which copies the
 * twelve references, so withUniformCornerSize, withCornerSize and transform return new models and
 * leave this one as it was.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;

import sak.ipa.rty.R;

public final class ShapeAppearanceModel {
  public static final RelativeCornerSize HALF_RELATIVE_SIZE = new RelativeCornerSize(0.5f);
  /**
   * Corner treatments are typed as PositionedRenderer; isRoundRect and the builder's size sync
   * recognize only the RoundedCornerTreatment and CutCornerTreatment subtypes.
   */
  public final PositionedRenderer bottomLeftCorner;
  /**
   * Corner sizes are resolved against bounds on demand, as isRoundRect does, so a relative size
   * yields different values for different bounds.
   */
  @NonNull public final CornerSize bottomLeftCornerSize;
  public final PositionedRenderer bottomRightCorner;
  @NonNull public final CornerSize bottomRightCornerSize;
  /**
   * In isRoundRect, only an edge whose class is exactly EdgeTreatment counts as plain.
   */
  @NonNull public final EdgeTreatment bottomEdge;
  @NonNull public final EdgeTreatment leftEdge;
  public final PositionedRenderer topLeftCorner;
  @NonNull public final CornerSize topLeftCornerSize;
  public final PositionedRenderer topRightCorner;
  @NonNull public final CornerSize topRightCornerSize;
  @NonNull public final EdgeTreatment rightEdge;
  @NonNull public final EdgeTreatment topEdge;

  /**
   * Sets up the same defaults as new Builder().build(), but assigns the twelve fields directly.
   */
  public ShapeAppearanceModel() {
    // 创建4个默认的角处理
    topLeftCorner = BackgroundHelper.createDefaultStrategy();
    topRightCorner = BackgroundHelper.createDefaultStrategy();
    bottomRightCorner = BackgroundHelper.createDefaultStrategy();
    bottomLeftCorner = BackgroundHelper.createDefaultStrategy();
    
    // 创建4个AbsoluteCornerSize类型具体绝对尺寸维护者，并约定大小为0.0F
    topLeftCornerSize = new AbsoluteCornerSize(0);
    topRightCornerSize = new AbsoluteCornerSize(0);
    bottomRightCornerSize = new AbsoluteCornerSize(0);
    bottomLeftCornerSize = new AbsoluteCornerSize(0);
    
    // 创建4种EdgeTreatment状态模型
    topEdge = BackgroundHelper.createDefaultHelper();
    rightEdge = BackgroundHelper.createDefaultHelper();
    bottomEdge = BackgroundHelper.createDefaultHelper();
    leftEdge = BackgroundHelper.createDefaultHelper();
  }

  /**
   * Takes the builder's current references; builder setters later assign new objects to the
   * builder's own fields, so those changes do not reach this model.
   */
  private ShapeAppearanceModel(
      @NonNull Builder builder) {
    topLeftCorner = builder.topLeftCorner;
    topRightCorner = builder.topRightCorner;
    bottomRightCorner = builder.bottomRightCorner;
    bottomLeftCorner = builder.bottomLeftCorner;
    topLeftCornerSize = builder.topLeftCornerSize;
    topRightCornerSize = builder.topRightCornerSize;
    bottomRightCornerSize = builder.bottomRightCornerSize;
    bottomLeftCornerSize = builder.bottomLeftCornerSize;
    topEdge = builder.topEdge;
    rightEdge = builder.rightEdge;
    bottomEdge = builder.bottomEdge;
    leftEdge = builder.leftEdge;
  }

  @NonNull public static Builder builder() {
    return new Builder();
  }

  @NonNull public static Builder builder(
      Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
    // Passes 0 as the default size, so a corner with no size in the style gets an absolute size of
    // 0.
    return builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId, 0);
  }

  @NonNull private static Builder builder(
      Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, int defaultCornerSize) {
    // Wraps the int in an AbsoluteCornerSize, used only when neither a per-corner nor the shared
    // cornerSize attribute is present.
    return builder(
        context,
        shapeAppearanceResId,
        shapeAppearanceOverlayResId,
        new AbsoluteCornerSize(defaultCornerSize));
  }

  /**
   * 从形状样式（及可选的覆盖样式）中读取四个角的类型与尺寸
   */
  @NonNull private static Builder builder(
      Context context,
      int shapeAppearanceResId,
      int shapeAppearanceOverlayResId,
      @NonNull CornerSize defaultCornerSize) {
    // Applies the shape appearance style as a theme, so obtainStyledAttributes reads its values.
    Context themedContext = new ContextThemeWrapper(context, shapeAppearanceResId);
    // An overlay id other than 0 wraps the themed context again, so attributes it defines win over
    // the base style; with 0, the base style is read alone.
    TypedArray array =
        (shapeAppearanceOverlayResId != 0
                ? new ContextThemeWrapper(themedContext, shapeAppearanceOverlayResId)
                : themedContext)
            .obtainStyledAttributes(R.styleable.ShapeAppearance);
    try {
      // Family resolution is per-corner attribute, else cornerFamily, else 0; for example,
      // cornerFamily 1 with only cornerFamilyTopLeft set to 0 gives top-left 0 and the other three
      // 1.
      int cornerFamily = array.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
      int cornerFamilyTopLeft =
          array.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
      int cornerFamilyTopRight =
          array.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
      int cornerFamilyBottomRight =
          array.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
      int cornerFamilyBottomLeft =
          array.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);

      // Sizes resolve the same way: per-corner size, else cornerSize, else defaultCornerSize, each
      // through getCornerSize, so dimensions and fractions are both accepted.
      CornerSize cornerSize =
          getCornerSize(array, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
      CornerSize cornerSizeTopLeft =
          getCornerSize(array, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
      CornerSize cornerSizeTopRight =
          getCornerSize(array, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
      CornerSize cornerSizeBottomRight =
          getCornerSize(array, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
      CornerSize cornerSizeBottomLeft =
          getCornerSize(array, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);

      // Each WithSize call sets the treatment first and the size second, so the size read from the
      // style overrides any size the new treatment carries.
      return new Builder()
          .setTopLeftCornerWithSize(cornerFamilyTopLeft, cornerSizeTopLeft)
          .setTopRightCornerWithSize(cornerFamilyTopRight, cornerSizeTopRight)
          .setBottomRightCornerWithSize(cornerFamilyBottomRight, cornerSizeBottomRight)
          .setBottomLeftCornerWithSize(cornerFamilyBottomLeft, cornerSizeBottomLeft);
    } finally {
      // Recycles the TypedArray even when reading throws; it must not be used after this point.
      array.recycle();
    }
  }

  @NonNull public static Builder builder(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    return builder(context, attrs, defStyleAttr, defStyleRes, 0);
  }

  @NonNull public static Builder builder(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
    return builder(
        context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultCornerSize));
  }

  @NonNull public static Builder builder(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      @NonNull CornerSize defaultCornerSize) {
    // Only the two style resource ids are read from the view attributes, and each is 0 when
    // absent.
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
    int shapeAppearanceResId = array.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
    int shapeAppearanceOverlayResId =
        array.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
    // Recycled before delegating, since the next step reads through its own TypedArray.
    array.recycle();
    return builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
  }

  /**
   * 读取尺寸或比例类型的角尺寸；属性缺失或为其他类型时返回默认值
   */
  @NonNull private static CornerSize getCornerSize(
      TypedArray array, int index, @NonNull CornerSize defaultValue) {
    TypedValue value = array.peekValue(index);
    // peekValue returns null when the attribute is absent, and the caller's default is used.
    if (value == null) {
      return defaultValue;
    }
    int type = value.type;
    if (type == TypedValue.TYPE_DIMENSION) {
      // Dimensions become whole pixels, so 8dp at density 2.0 gives 16;
      // complexToDimensionPixelSize rounds and keeps a nonzero value at least 1 pixel.
      return new AbsoluteCornerSize(
          TypedValue.complexToDimensionPixelSize(value.data, array.getResources().getDisplayMetrics()));
    }
    if (type == TypedValue.TYPE_FRACTION) {
      // Fractions use base 1 and parent base 1, so both 50% and 50%p yield a relative size of 0.5.
      return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
    }
    // Any other type, such as a plain float or integer, falls back to the default.
    return defaultValue;
  }

  @NonNull public EdgeTreatment getBottomEdge() {
    return bottomEdge;
  }

  public PositionedRenderer getBottomLeftCorner() {
    return bottomLeftCorner;
  }

  @NonNull public CornerSize getBottomLeftCornerSize() {
    return bottomLeftCornerSize;
  }

  public PositionedRenderer getBottomRightCorner() {
    return bottomRightCorner;
  }

  @NonNull public CornerSize getBottomRightCornerSize() {
    return bottomRightCornerSize;
  }

  @NonNull public EdgeTreatment getLeftEdge() {
    return leftEdge;
  }

  @NonNull public EdgeTreatment getRightEdge() {
    return rightEdge;
  }

  @NonNull public EdgeTreatment getTopEdge() {
    return topEdge;
  }

  public PositionedRenderer getTopLeftCorner() {
    return topLeftCorner;
  }

  @NonNull public CornerSize getTopLeftCornerSize() {
    return topLeftCornerSize;
  }

  public PositionedRenderer getTopRightCorner() {
    return topRightCorner;
  }

  @NonNull public CornerSize getTopRightCornerSize() {
    return topRightCornerSize;
  }

  /**
   * 判断当前形状在给定 bounds 下能否按圆角矩形渲染
   * 确保满足约定
   *  - 四个角都为 RoundedCornerTreatment 实例。
   *  - 四个角都拥有相同的角尺寸。
   *  - 四个 EdgeTreatment 实例的边缘都为普通状态。
   */
  public boolean isRoundRect(
      @NonNull RectF bounds) {
    // Compares each edge's runtime class with EdgeTreatment exactly, so a subclass instance makes
    // this false.
    boolean toREDGEFLAG1 =
        leftEdge.getClass().equals(EdgeTreatment.class)
            && rightEdge.getClass().equals(EdgeTreatment.class)
            && topEdge.getClass().equals(EdgeTreatment.class)
            && bottomEdge.getClass().equals(EdgeTreatment.class);
    // Sizes are resolved against bounds and compared as floats, so two separate
    // AbsoluteCornerSize(8) objects match, while 8 against 8.0001 does not.
    float leftTopCornerSize = topLeftCornerSize.getCornerSize(bounds);
    boolean toRSIZE =
        topRightCornerSize.getCornerSize(bounds) == leftTopCornerSize
            && bottomLeftCornerSize.getCornerSize(bounds) == leftTopCornerSize
            && bottomRightCornerSize.getCornerSize(bounds) == leftTopCornerSize;
    // instanceof accepts subclasses of RoundedCornerTreatment, unlike the exact class check on
    // edges.
    boolean toROUNDEDFLAG_topRight =
        topRightCorner instanceof RoundedCornerTreatment;
    boolean toROUNDEDFLAG_topLeft =
        topLeftCorner instanceof RoundedCornerTreatment;
    boolean toROUNDEDFLAG_bottomRight =
        bottomRightCorner instanceof RoundedCornerTreatment;
    boolean toROUNDEDFLAG_bottomLeft =
        bottomLeftCorner instanceof RoundedCornerTreatment;
    boolean toROUNDEDFLAG =
        toROUNDEDFLAG_topRight
            && toROUNDEDFLAG_topLeft
            && toROUNDEDFLAG_bottomRight
            && toROUNDEDFLAG_bottomLeft;

    // All three must hold; a CutCornerTreatment at any corner, or sizes of 8, 8, 8 and 10, gives
    // false.
    return toREDGEFLAG1 && toRSIZE && toROUNDEDFLAG;
  }

  /**
   * 实例化具备当前对象完整形状状态的 ShapeAppearanceModel.Builder 实例
   * 修改后通过 build() 转换为 ShapeAppearanceModel 实例
   */
  @NonNull public Builder toBuilder() {
    // The builder starts from this model's references, so calling build() with no changes gives a
    // model with the same twelve values.
    return new Builder(this);
  }

  /**
   * 实例化具备当前对象完整形状和新制定尺寸的 ShapeAppearanceModel 实例
   * <p>使用此类工厂方法比先调用 toBuilder()再修改尺寸转换更加方便
   */
  @NonNull public ShapeAppearanceModel withUniformCornerSize(@Dimension float cornerSize) {
    // Each corner gets the float wrapped as an AbsoluteCornerSize; treatments and edges are kept.
    return toBuilder().setAllCornerSizes(cornerSize).build();
  }

  /**
   * 实例化具备当前对象完整形状和新制定尺寸的 ShapeAppearanceModel 实例
   * <p>使用此类工厂方法比先调用 toBuilder()再修改尺寸转换更加方便
   */
  @NonNull public ShapeAppearanceModel withCornerSize(@NonNull CornerSize cornerSize) {
    // All four corners share the given CornerSize object; treatments and edges are kept.
    return toBuilder().setAllCornerSizeValues(cornerSize).build();
  }

  /**
   * 根据制定的形状变换策略转换得到新的 ShapeAppearanceModel 实例。
   * <p>在此类中不支持形状类型的变化，转换类型仅仅支持尺寸的定义与修改
   */
  @NonNull public ShapeAppearanceModel transform(@NonNull ShapeTransform transform) {
    // Calls transform once per corner (top-left, top-right, bottom-left, bottom-right) and keeps
    // treatments and edges; the bottom-right setter has a different name but assigns the same way.
    return toBuilder()
        .setTopLeftCornerSizeValue(
            transform.transformCornerSize(getTopLeftCornerSize()))
        .setTopRightCornerSizeValue(
            transform.transformCornerSize(getTopRightCornerSize()))
        .setBottomLeftCornerSizeValue(
            transform.transformCornerSize(getBottomLeftCornerSize()))
        .setBottomRightCornerSizeObject(
            transform.transformCornerSize(getBottomRightCornerSize()))
        .build();
  }

  /**
   * 用于定义转换到新的 ShapeAppearanceModel 实例的接口。
   */
  public interface ShapeTransform {
    /**
     * Receives a corner's current size and returns the size to use; returning the argument leaves
     * that corner unchanged.
     */
    @NonNull
    CornerSize transformCornerSize(@NonNull CornerSize cornerSize);
  }

  // ========================================================================================================================= //

  public static final class Builder {
    /**
     * Builder fields are public and mutable; the model constructor reads whatever they hold when
     * build() is called.
     */
    @NonNull
    public PositionedRenderer topLeftCorner;
    @NonNull
    public PositionedRenderer topRightCorner;
    @NonNull
    public PositionedRenderer bottomRightCorner;
    @NonNull
    public PositionedRenderer bottomLeftCorner;
    @NonNull
    public CornerSize topLeftCornerSize;
    @NonNull
    public CornerSize topRightCornerSize;
    @NonNull
    public CornerSize bottomRightCornerSize;
    @NonNull
    public CornerSize bottomLeftCornerSize;
    @NonNull
    public EdgeTreatment topEdge;
    @NonNull
    public EdgeTreatment rightEdge;
    @NonNull
    public EdgeTreatment bottomEdge;
    @NonNull
    public EdgeTreatment leftEdge;

    /**
     * Same defaults as the model's no-argument constructor, so build() on a fresh builder gives an
     * equivalent model.
     */
    public Builder() {
      // 创建4个默认的角处理
      topLeftCorner = BackgroundHelper.createDefaultStrategy();
      topRightCorner = BackgroundHelper.createDefaultStrategy();
      bottomRightCorner = BackgroundHelper.createDefaultStrategy();
      bottomLeftCorner = BackgroundHelper.createDefaultStrategy();
      
      // 创建4个AbsoluteCornerSize类型具体绝对尺寸维护者，并约定大小为0.0F
      topLeftCornerSize = new AbsoluteCornerSize(0);
      topRightCornerSize = new AbsoluteCornerSize(0);
      bottomRightCornerSize = new AbsoluteCornerSize(0);
      bottomLeftCornerSize = new AbsoluteCornerSize(0);
      
      // 创建4种EdgeTreatment状态模型
      topEdge = BackgroundHelper.createDefaultHelper();
      rightEdge = BackgroundHelper.createDefaultHelper();
      bottomEdge = BackgroundHelper.createDefaultHelper();
      leftEdge = BackgroundHelper.createDefaultHelper();
    }

    /**
     * Copies references only; the builder and the source share treatment and size objects until a
     * setter replaces one.
     */
    public Builder(@NonNull ShapeAppearanceModel source) {
      topLeftCorner = source.topLeftCorner;
      topRightCorner = source.topRightCorner;
      bottomRightCorner = source.bottomRightCorner;
      bottomLeftCorner = source.bottomLeftCorner;
      topLeftCornerSize = source.topLeftCornerSize;
      topRightCornerSize = source.topRightCornerSize;
      bottomRightCornerSize = source.bottomRightCornerSize;
      bottomLeftCornerSize = source.bottomLeftCornerSize;
      topEdge = source.topEdge;
      rightEdge = source.rightEdge;
      bottomEdge = source.bottomEdge;
      leftEdge = source.leftEdge;
    }

    /**
     * 返回圆角或切角处理自带的尺寸；其他类型返回 -1
     */
    private static float getAbsoluteCornerSize(PositionedRenderer treatment) {
      // -1 marks a treatment with no size of its own, which tells the setters to leave the corner
      // size alone; a RoundedCornerTreatment with radius 12 yields 12.
      if (treatment instanceof RoundedCornerTreatment) {
        return ((RoundedCornerTreatment) treatment).radius;
      }
      if (treatment instanceof CutCornerTreatment) {
        return ((CutCornerTreatment) treatment).size;
      }
      return -1;
    }

    /**
     * 构建一个 ShapeAppearanceModel 实例
     */
    @NonNull public ShapeAppearanceModel build() {
      // Each call creates a new model from the current field values, so one builder can produce
      // several models.
      return new ShapeAppearanceModel(this);
    }

    /**
     * 设置四个角的圆角尺寸
     * @param cornerSize 角的大小
     */
    @NonNull
    public Builder setAllCornerSizes(@Dimension float cornerSize) {
      // Each corner gets its own AbsoluteCornerSize, all holding the same value.
      return setTopLeftCornerSize(cornerSize)
          .setTopRightCornerSize(cornerSize)
          .setBottomRightCornerSizeValue(cornerSize)
          .setBottomLeftCornerSize(cornerSize);
    }

    /**
     * 设置四个角的圆角尺寸
     * @param cornerSize 要维护统一的 CornerSize 维护者状态实例
     */
    @NonNull
    public Builder setAllCornerSizeValues(@NonNull CornerSize cornerSize) {
      // Unlike setAllCornerSizes, all four corners receive the same CornerSize instance.
      return setTopLeftCornerSizeValue(cornerSize)
          .setTopRightCornerSizeValue(cornerSize)
          .setBottomRightCornerSizeObject(cornerSize)
          .setBottomLeftCornerSizeValue(cornerSize);
    }

    @NonNull
    public Builder setBottomLeftCornerWithSize(
        int cornerType, @NonNull CornerSize cornerSize) {
      // Order matters: setBottomLeftCorner may set the size from the treatment, and the explicit
      // size set next replaces it.
      return setBottomLeftCorner(BackgroundHelper.createByType(cornerType))
          .setBottomLeftCornerSizeValue(cornerSize);
    }

    @NonNull
    public Builder setBottomLeftCorner(@NonNull PositionedRenderer bottomLeftCorner) {
      this.bottomLeftCorner = bottomLeftCorner;

      // A rounded or cut treatment also updates the size, so a cut treatment of size 6 sets an
      // absolute 6; any other type keeps the previous size.
      float bottomLeftCornerSize = getAbsoluteCornerSize(bottomLeftCorner);
      if (bottomLeftCornerSize != -1) {
        setBottomLeftCornerSize(bottomLeftCornerSize);
      }

      return this;
    }

    @NonNull
    public Builder setBottomLeftCornerSize(@Dimension float bottomLeftCornerSize) {
      // Stores a new absolute size, replacing any relative or other CornerSize set before.
      this.bottomLeftCornerSize = new AbsoluteCornerSize(bottomLeftCornerSize);
      return this;
    }

    @NonNull
    public Builder setBottomLeftCornerSizeValue(@NonNull CornerSize bottomLeftCornerSize) {
      this.bottomLeftCornerSize = bottomLeftCornerSize;
      return this;
    }


    @NonNull
    public Builder setBottomRightCornerWithSize(
        int cornerType, @NonNull CornerSize cornerSize) {
      // Same order as the bottom-left variant: treatment first, then the explicit size, which
      // overrides the treatment's own.
      return setBottomRightCornerTreatment(BackgroundHelper.createByType(cornerType))
          .setBottomRightCornerSizeObject(cornerSize);
    }

    @NonNull
    public Builder setBottomRightCornerTreatment(@NonNull PositionedRenderer bottomRightCorner) {
      this.bottomRightCorner = bottomRightCorner;

      // Same size sync as setBottomLeftCorner, but through setBottomRightCornerSizeValue, which
      // for this corner takes a float.
      float bottomRightCornerSize = getAbsoluteCornerSize(bottomRightCorner);
      if (bottomRightCornerSize != -1) {
        setBottomRightCornerSizeValue(bottomRightCornerSize);
      }

      return this;
    }

    @NonNull
    public Builder setBottomRightCornerSizeValue(@Dimension float bottomRightCornerSize) {
      this.bottomRightCornerSize = new AbsoluteCornerSize(bottomRightCornerSize);
      return this;
    }

    /**
     * Takes a CornerSize object; for this corner the float variant is
     * setBottomRightCornerSizeValue, the reverse of the naming used on the other three corners.
     */
    @NonNull
    public Builder setBottomRightCornerSizeObject(@NonNull CornerSize bottomRightCornerSize) {
      this.bottomRightCornerSize = bottomRightCornerSize;
      return this;
    }

    /**
     * The top edge is the only edge with a setter on this builder; the other edges keep their
     * defaults or their copied values.
     */
    @NonNull
    public Builder setTopEdge(@NonNull EdgeTreatment topEdge) {
      this.topEdge = topEdge;
      return this;
    }

    @NonNull
    public Builder setTopLeftCornerWithSize(
        int cornerType, @NonNull CornerSize cornerSize) {
      // Treatment first, then size, so the explicit size wins over any radius or cut size the
      // treatment carries.
      return setTopLeftCorner(BackgroundHelper.createByType(cornerType))
          .setTopLeftCornerSizeValue(cornerSize);
    }

    /**
     * Sets the top left corner treatment; for a {@link RoundedCornerTreatment} or
     * {@link CutCornerTreatment} its size is applied as the corner size as well.
     */
    public Builder setTopLeftCorner(@NonNull PositionedRenderer topLeftCorner) {
      this.topLeftCorner = topLeftCorner;

      float topLeftCornerSize = getAbsoluteCornerSize(topLeftCorner);
      if (topLeftCornerSize != -1) {
        setTopLeftCornerSize(topLeftCornerSize);
      }

      return this;
    }

    /** Sets the corner size of the Material Shape. */
    public Builder setTopLeftCornerSize(@Dimension float topLeftCornerSize) {
      this.topLeftCornerSize = new AbsoluteCornerSize(topLeftCornerSize);
      return this;
    }

    @NonNull
    public Builder setTopLeftCornerSizeValue(@NonNull CornerSize topLeftCornerSize) {
      this.topLeftCornerSize = topLeftCornerSize;
      return this;
    }

    @NonNull
    public Builder setTopRightCornerWithSize(
        int cornerType, @NonNull CornerSize cornerSize) {
      return setTopRightCorner(BackgroundHelper.createByType(cornerType))
          .setTopRightCornerSizeValue(cornerSize);
    }

    /**
     * Sets the top right corner treatment; for a {@link RoundedCornerTreatment} or
     * {@link CutCornerTreatment} its size is applied as the corner size as well.
     */
    @NonNull
    public Builder setTopRightCorner(@NonNull PositionedRenderer topRightCorner) {
      this.topRightCorner = topRightCorner;

      float topRightCornerSize = getAbsoluteCornerSize(topRightCorner);
      if (topRightCornerSize != -1) {
        setTopRightCornerSize(topRightCornerSize);
      }

      return this;
    }

    /** Sets the corner size of the Material Shape. */
    @NonNull
    public Builder setTopRightCornerSize(@Dimension float topRightCornerSize) {
      this.topRightCornerSize = new AbsoluteCornerSize(topRightCornerSize);
      return this;
    }

    @NonNull
    public Builder setTopRightCornerSizeValue(@NonNull CornerSize topRightCornerSize) {
      this.topRightCornerSize = topRightCornerSize;
      return this;
    }

    /** Gets the corner size of the top left corner of the Material Shape. */
    public static CornerSize getTopLeftCornerSize(Builder builder) {
      // These static accessors return the builder's current field references without copying.
      return builder.topLeftCornerSize;
    }
    /** Gets the corner size of the top right corner of the Material Shape. */
    public static CornerSize getTopRightCornerSize(Builder builder) {
      return builder.topRightCornerSize;
    }
    /** Gets the corner size of the bottom right corner of the Material Shape. */
    public static CornerSize getBottomRightCornerSize(Builder builder) {
      return builder.bottomRightCornerSize;
    }
    /** Gets the corner size of the bottom left corner of the Material Shape. */
    public static CornerSize getBottomLeftCornerSize(Builder builder) {
      return builder.bottomLeftCornerSize;
    }
    /** Gets the top edge treatment of the Material Shape. */
    public static EdgeTreatment getTopEdge(Builder builder) {
      return builder.topEdge;
    }

    /** Gets the right edge treatment of the Material Shape. */
    public static EdgeTreatment getRightEdge(Builder builder) {
      return builder.rightEdge;
    }

    /** Gets the bottom edge treatment of the Material Shape. */
    public static EdgeTreatment getBottomEdge(Builder builder) {
      return builder.bottomEdge;
    }

    /** Gets the left edge treatment of the Material Shape. */
    public static EdgeTreatment getLeftEdge(Builder builder) {
      return builder.leftEdge;
    }

    /** Gets the top left corner treatment of the Material Shape. */
    public static PositionedRenderer getTopLeftCorner(Builder builder) {
      return builder.topLeftCorner;
    }
    /** Gets the top right corner treatment of the Material Shape. */
    public static PositionedRenderer getTopRightCorner(Builder builder) {
      return builder.topRightCorner;
    }
    /** Gets the bottom right corner treatment of the Material Shape. */
    public static PositionedRenderer getBottomRightCorner(Builder builder) {
      return builder.bottomRightCorner;
    }
    /** Gets the bottom left corner treatment of the Material Shape. */
    public static PositionedRenderer getBottomLeftCorner(Builder builder) {
      return builder.bottomLeftCorner;
    }
  }
}
