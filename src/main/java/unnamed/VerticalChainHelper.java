/*
 * Lays out the items in f0 as a vertical chain. Each item is looked up through e0 and reset with
 * m, then linked to its neighbours. The first and last items are anchored through the P/Q and R/S
 * fields, or through State.f when both fields of a pair are null, and the first item also receives
 * the bias and chain style.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class VerticalChainHelper extends ChainReference {
    public VerticalChainHelper(State state) {
        super(state, State.e.VERTICAL_CHAIN);
    }

    @Override
    public void a() {
        ArrayList arrayList = this.f0;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.e0.b(it.next()).m();
        }
        ConstraintReference layoutWidget = null;
        ConstraintReference first = null;
        // For items A, B and C: A gets the start anchor, then A.j(B) with B.S(A), and B.j(C) with
        // C.S(B), so each adjacent pair is linked in both directions.
        for (Object item : arrayList) {
            ConstraintReference layoutWidget2 = this.e0.b(item);
            if (first == null) {
                Object obj = P;
                if (obj != null) {
                    layoutWidget2.T(obj).A(m).C(s);
                } else {
                    Object obj2 = Q;
                    if (obj2 != null) {
                        layoutWidget2.S(obj2).A(m).C(s);
                    } else {
                        layoutWidget2.T(State.f);
                    }
                }
                first = layoutWidget2;
            }
            if (layoutWidget != null) {
                layoutWidget.j(layoutWidget2.getKey());
                layoutWidget2.S(layoutWidget.getKey());
            }
            layoutWidget = layoutWidget2;
        }
        // For the last item, R takes precedence over S, and State.f is used when both are null.
        if (layoutWidget != null) {
            Object obj3 = R;
            if (obj3 != null) {
                layoutWidget.j(obj3).A(n).C(t);
            } else {
                Object obj4 = S;
                if (obj4 != null) {
                    layoutWidget.i(obj4).A(n).C(t);
                } else {
                    layoutWidget.i(State.f);
                }
            }
        }
        // An empty list leaves nothing to style, so bias and style are skipped. A bias of exactly
        // 0.5 is not passed to U.
        if (first == null) {
            return;
        }
        float f = this.g0;
        if (f != 0.5f) {
            first.U(f);
        }
        switch (h0) {
            case SPREAD:
                first.L(0);
                break;
            case SPREAD_INSIDE:
                first.L(1);
                break;
            case PACKED:
                first.L(2);
                break;
            default:
                break;
        }
    }
}
