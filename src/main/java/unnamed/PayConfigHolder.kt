package unnamed

/**
 * The pay flows the server offers when a balance runs short, once fetched: null until then, and
 * the balance check then falls back to its plain dialogs.
 */
object PayConfigHolder {
    @JvmStatic
    var config: PayConfig? = null

    class PayConfig {
        /** The flow to offer first; its type replaces the caller's when non-zero. */
        var preferredOption: PayOption? = null
        /** Pay types that open the recharge page. */
        var rechargeTypes: List<Int>? = null
        /** Pay types that have a flow of their own (0 insufficient, 4 recharge page, 5 sheet). */
        var enabledTypes: List<Int>? = null
        /** Below this balance type 5 shows the pay sheet. */
        var sheetThreshold: Long = 0
    }

    class PayOption {
        var type: Int = 0
    }
}
