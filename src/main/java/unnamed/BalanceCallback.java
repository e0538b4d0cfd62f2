package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The result of a balance (recharge) dialog: invoke(success, balance), as the Kotlin callers take it.
 */
@SuppressWarnings("rawtypes")
public interface BalanceCallback extends Function2 {
}
