/*
 * Pointer-input helpers for gesture loops. allPointersUp checks the store's current changes.
 * awaitAllPointersUp keeps fetching Final-pass events until no change is pressed. awaitEachGesture
 * runs the block once per gesture inside a single awaitStore session, and after each run it waits
 * for every pointer to lift, so the next sequence starts from a fully released state.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

/**
 * 检查所有指针是否均已抬起。
 */
fun SuspendingStore.allPointersUp(): Boolean {
    val changes = state.changes
    for (i in changes.indices) {
        if (changes[i].pressed) {
            return false
        }
    }
    return true
}

/**
 * 挂起直到所有指针均已抬起。
 *
 * 在每次 [EventPass.Final] 输入事件之间，检查是否所有指针均已抬起。
 */
suspend fun SuspendingStore.awaitAllPointersUp() {
    if (allPointersUp()) {
        return
    }
    // Loops on fresh events because the check above only sees the state before suspending; the
    // loop exits on the first event in which no change is pressed.
    do {
        val event = fetch(EventPass.Final)
        val changes = event.changes
        var anyPressed = false
        for (i in changes.indices) {
            if (changes[i].pressed) {
                anyPressed = true
                break
            }
        }
    } while (anyPressed)
}

/**
 * 循环处理每一个手势序列，每次 [block] 结束后等待所有指针抬起再开始下一次。
 * 取消作用域即可停止监听新的手势序列。若 [block] 抛出 CancellationException 而上下文仍处于活动状态，序列将重启。
 *
 * **警告**：由于取消会被捕获并用于重启序列，请勿在协程上下文中使用取消作为序列结束的信号，
 * 而应取消最外层的 CoroutineScope。
 *
 * @param block 以 [SuspendingStore] 为接收者，处理一次手势序列
 */
suspend fun StoreHost.awaitEachGesture(
    block: suspend SuspendingStore.() -> Unit
) {
    // 上下文中没有 Job 时 isActive 恒为 true
    val currentContext = coroutineContext
    // Reads the caller's context captured before awaitStore, so a cancellation thrown only inside
    // block leaves this true and the loop starts the next sequence.
    val keepRunning: () -> Boolean = { currentContext.isActive }
    awaitStore {
        while (keepRunning()) {
            try {
                block()
                // 通过指针抬起保证在等待任何指针按下之前序列已结束
                awaitAllPointersUp()
            } catch (e: CancellationException) {
                // 如果取消的是作用域而非序列
                if (!keepRunning()) {
                    throw e
                }
                // Waits for release even after a cancelled sequence, so the next block never
                // starts in the middle of a gesture.
                awaitAllPointersUp()
            }
        }
    }
}
