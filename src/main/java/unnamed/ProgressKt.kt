/*
 * Interpolates an int between two Dispatcher values by f and clamps it to 1..1000.
 */
package unnamed

fun lerpProgress(start: Dispatcher, stop: Dispatcher, f: Float): Dispatcher {
    // 计算插值进度
    val progressValue = Lerp.lerp(start.intValue(), stop.intValue(), f)
    // 限制范围
    val clamped = MathUtils.clamp(progressValue, 1, 1000)
    return Dispatcher(clamped)
}
