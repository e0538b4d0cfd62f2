package unnamed

/**
 * 基于已有线程的事件循环实现。
 *
 * @property thread 事件循环所使用的线程
 */
internal class ThreadDispatcher(
    override val thread: Thread
) : EventLoopImplBase()
