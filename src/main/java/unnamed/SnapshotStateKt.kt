/*
 * Factories for observable lists, maps and value holders, plus a composable that keeps one
 * remembered state and overwrites its value on every call.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

public fun <T> createSnapshotList(): ObservableList<T> {
    return ObservableList()
}

public fun <T> snapshotListOf(vararg elements: T): ObservableList<T> {
    val list = ObservableList<T>()
    list.addAll(elements.toList())
    return list
}

public fun <K, V> createSnapshotMap(): ObservableMap<K, V> {
    return ObservableMap()
}

public fun <T> createMutableState(
    value: T,
    policy: StatePolicy<T> = structuralPolicy(),
): ValueHolder2<T> {
    return createStatefulStateFlow(value, policy)
}

@Composable
public fun <T> rememberUpdatedState(newValue: T): StateFlow<T> = remember {
    createMutableState(newValue)
}.apply {
    // Runs on every recomposition while remember creates the holder only once, so readers of the
    // returned state always see the newest value.
    value = newValue
}
