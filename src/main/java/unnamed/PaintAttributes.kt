/*
 * Adapts an Android Paint to the CanvasPaint interface through PaintHelper. Alpha, color, filter
 * quality and the stroke settings are read from and written to the Paint on every call. Shader,
 * color filter, path effect and blend mode are also kept in fields, and their getters return those
 * fields instead of reading the Paint. Because of this, changing those four values on the Paint
 * directly leaves their getters stale.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.ui.graphics.Color

class PaintAttributes(
    private val paint: Paint,
) : CanvasPaint {
    /**
     * Each of these caches holds whatever was last passed to its setter and starts as null until
     * then.
     */
    private var shader: Shader? = null
    private var colorFilter: ColorFilter2? = null
    private var pathEffect: PathEffect? = null

    /**
     * Starts as SrcOver and only tracks values passed through setBlendMode.
     */
    private var blendMode: BlendMode = BlendMode.SrcOver

    /**
     * The no-argument constructor uses a fresh Paint from PaintHelper.createPaint.
     */
    constructor() : this(PaintHelper.createPaint())

    override fun getPaint(): Paint {
        return paint
    }

    override fun getAlpha(): Float = PaintHelper.getAlpha(paint)

    override fun setAlpha(value: Float) {
        PaintHelper.setAlpha(paint, value)
    }

    override fun getColor(): Color {
        return PaintHelper.getColor(paint)
    }

    override fun setColor(color: Color) {
        PaintHelper.setColor(paint, color)
    }

    override fun getShader(): Shader? = shader

    override fun setShader(shader: Shader?) {
        this.shader = shader
        PaintHelper.setShader(paint, shader)
    }

    override fun getColorFilter(): ColorFilter2? = colorFilter

    override fun setColorFilter(colorFilter: ColorFilter2?) {
        this.colorFilter = colorFilter
        PaintHelper.setColorFilter(paint, colorFilter)
    }

    override fun getBlendMode(): BlendMode {
        return blendMode
    }

    override fun setBlendMode(value: BlendMode) {
        // Setting the mode that is already stored makes no PaintHelper call, so the Paint is only
        // touched when the value changes.
        if (blendMode != value) {
            blendMode = value
            PaintHelper.setBlendMode(paint, value)
        }
    }

    override fun getFilterQuality(): Int {
        return PaintHelper.getFilterQuality(paint)
    }

    override fun setFilterQuality(value: Int) {
        PaintHelper.setFilterQuality(paint, value)
    }

    override fun setStyle(value: Int) {
        PaintHelper.setStyle(paint, value)
    }

    override fun getStrokeWidth(): Float = PaintHelper.getStrokeWidth(paint)

    override fun setStrokeWidth(value: Float) {
        PaintHelper.setStrokeWidth(paint, value)
    }

    override fun getStrokeCap(): Int {
        return PaintHelper.getStrokeCap(paint)
    }

    override fun setStrokeCap(value: Int) {
        PaintHelper.setStrokeCap(paint, value)
    }

    override fun getStrokeJoin(): Int {
        return PaintHelper.getStrokeJoin(paint)
    }

    override fun setStrokeJoin(value: Int) {
        PaintHelper.setStrokeJoin(paint, value)
    }

    override fun getStrokeMiterLimit(): Float {
        return PaintHelper.getStrokeMiter(paint)
    }

    override fun setStrokeMiterLimit(value: Float) {
        PaintHelper.setStrokeMiter(paint, value)
    }

    override fun getPathEffect(): PathEffect? {
        return pathEffect
    }

    override fun setPathEffect(value: PathEffect?) {
        PaintHelper.setPathEffect(paint, value)
        pathEffect = value
    }
}
