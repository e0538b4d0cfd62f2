/*
 * Adapts one of three static FxzoomblurparamsActivity forwarding methods to a Kotlin one-argument
 * function, chosen by kind and bound to the activity given at construction.
 */
package unnamed;

import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;

/**
 * 转发调用函数
 */
public final class ForwardingInvoker implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final FxzoomblurparamsActivity activity;

    public ForwardingInvoker(FxzoomblurparamsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 expects a BackoffState, kind 1 a ParcelItem for the apply path, and every other
        // kind a ParcelItem for the reject path; a value of another type fails with
        // ClassCastException.
        switch (kind) {
            case 0: return FxzoomblurparamsActivity.forwardCpInfo(activity, (BackoffState) value);
            case 1: return FxzoomblurparamsActivity.forwardApplyResult(activity, (ParcelItem) value);
            default: return FxzoomblurparamsActivity.forwardRejectResult(activity, (ParcelItem) value);
        }
    }
}
