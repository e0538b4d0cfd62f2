/*
 * A static facade whose methods each pass their arguments unchanged to one of five support classes
 * and return that class's result. Flow sharing and lazy flows go to FlowStateSupport. Derived
 * flows and observation go to DerivedStateSupport. Lists, maps and state holders go to
 * StateHolderSupport, policies to StatePolicySupport, and scoped launches to ProducedStateSupport.
 * No method keeps state or adds logic of its own.
 */
package unnamed;

public final class FlowFactoryKt {
    /**
     * The type parameter R is also the name of the value parameter. The bound T extends R lets a
     * flow of a subtype be shared as a Result2 of the wider type.
     */
    public static final <T extends R, R> Result2<R> shareIn(qx0<? extends T> flow, R R, ChannelConfig iCondition, a30 iBehavior, int i,int i2) {
        return FlowStateSupport.shareIn(flow,R,iCondition, iBehavior,i,i2);
    }

    public static final <T> Result2<T> stateIn(StateFlowValue<? extends T> stateFlow, ChannelConfig iCondition, a30 iBehavior, int i, int i2) {
        return FlowStateSupport.stateIn(stateFlow,iCondition,iBehavior,i,i2);
    }

    public static final <T> Result2<T> produceFlow(g21<? extends T> function0) {
        return DerivedStateSupport.produceFlow(function0);
    }

    public static final <T> ListMarker<T> emptyList() {
        return StateHolderSupport.emptyList();
    }

    /**
     * The varargs array is handed over as it is.
     */
    public static final <T> ListMarker<T> listOf(T ... tArr) {
        return StateHolderSupport.listOf(tArr);
    }

    public static final <K, V> MapMarker<K, V> emptyMap() {
        return StateHolderSupport.emptyMap();
    }

    public static final <T> ValueHolder2<T> stateOf(T t, StatePolicy<T> p1) {
        return StateHolderSupport.stateOf(t,p1);
    }

    /**
     * Unlike stateOf, this takes and returns raw types, so its argument types are not checked at
     * compile time.
     */
    public static ValueHolder2 stateOfDefaults(Object t, StatePolicy p1, int i, Object obj) {
        return StateHolderSupport.stateOfDefaults(t,p1,i,obj);
    }

    public static final <T> StatePolicy<T> newSharedState() {
        return StatePolicySupport.newSharedState();
    }

    /**
     * This returns nothing; both callbacks and the function go straight to DerivedStateSupport.
     */
    public static final <R> void observeAll(i21<? super Result2<?>, yk4> act1, i21<? super Result2<?>, yk4> act2, g21<? extends R> funTo) {
        DerivedStateSupport.observeAll(act1,act2, funTo);
    }

    public static final <T> Result2<T> launchInScope(T t, Object Obj, Object Obj1, w21<? super ResultChannel<T>, ? super Continuation2<? super yk4>, ? extends Object> funTo, a30 iBehavior, int i) {
        return ProducedStateSupport.launchInScope(t,Obj,Obj1,funTo,iBehavior,i);
    }

    public static final <T> StatePolicy<T> newEvent() {
        return StatePolicySupport.newEvent();
    }

    public static final <T> Result2<T> immediateOf(T t, a30 iBehavior, int i) {
        return StateHolderSupport.immediateOf(t, iBehavior,i);
    }

    public static final <T> qx0<T> lazyFlow(g21<? extends T> function0) {
        return FlowStateSupport.lazyFlow(function0);
    }

    public static final <T> StatePolicy<T> newMutableShared() {
        return StatePolicySupport.newMutableShared();
    }
}
