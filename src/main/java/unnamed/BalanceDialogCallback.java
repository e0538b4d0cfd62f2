package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The balance dialog's result listener where the caller needs nothing from the result. */
public final class BalanceDialogCallback implements Function2<Boolean, Long, Unit> {

    @Override
    public Unit invoke(Boolean result, Long value) {
        ChatManager.runEmptyCallback(result, value);
        return Unit.INSTANCE;
    }
}
