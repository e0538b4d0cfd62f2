/*
 * Holds spacing values in dp; only zero and small are readable.
 */
package unnamed

/**
 * 间距常量，单位为 dp。
 */
object SpacingTokens {
    val zero: Dp = Dp(0f)

    init {
        // 未单独暴露的间距值
        Dp(1f)
    }

    val small: Dp = Dp(3f)

    init {
        Dp(6f)
        Dp(8f)
        Dp(12f)
    }
}
