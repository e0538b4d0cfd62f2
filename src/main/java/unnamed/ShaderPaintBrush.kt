/*
 * Caches one Shader and rebuilds it through createShader only when none exists or the size differs
 * from lastSize. After that, it writes shader and alpha to the paint only where the paint's
 * current values differ.
 */
package unnamed

import android.graphics.Shader

abstract class ShaderPaintBrush : yo() {

    @JvmField
    var shader: Shader? = null
    @JvmField
    var lastSize = pv3.b.a()

    final override fun a(size: Long, paint: us2, alpha: Float) {
        var shader = this.shader
        if (shader == null || !pv3.f(lastSize, size)) {
            shader = createShader(size)
            this.shader = shader
            lastSize = size
        }

        paint.a().takeIf { !vy.m(it, vy.b.a()) }
            ?.let { paint.t(vy.b.a()) }
        if (paint.k() != shader) {
            paint.j(shader)
        }
        if (paint.e() != alpha) {
            paint.d(alpha)
        }
    }

    abstract fun createShader(size: Long): Shader
}
