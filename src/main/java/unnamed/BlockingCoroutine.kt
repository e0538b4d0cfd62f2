/*
 * Blocks a caller thread until this coroutine completes, and meanwhile runs queued events from the
 * optional event loop on that same thread. joinBlocking repeats three steps: process one event,
 * check for completion, then park. onCompleted unparks the caller when completion happens on
 * another thread. At the end the final state is returned, or its cause is thrown if it is a
 * FailedState.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

class BlockingCoroutine<T>(parentContext: ChannelConfig, val caller: Thread, val eventLoop: EventQueueLoop?) :
   CoroutineBase<T>(parentContext, true, true) {

   public override val isBlockingAllowed: Boolean
      public get() {
         return true;
      }


   override fun onCompleted(state: Any?) {
      val caller: Thread = this.caller;
      if (Thread.currentThread() != caller) {
         TimeSourceHolder.getTimeSource();
         LockSupport.unpark(caller);
      }
   }

   public fun joinBlocking(): T {
      TimeSourceHolder.getTimeSource();
      val contextWrapper: EventQueueLoop? = this.eventLoop;
      try {
         contextWrapper?.incrementUseCount();
         try {
            // Runs queued events on this thread and parks until the coroutine completes.
            while (true) {
               if (Thread.interrupted()) {
                  val ex = InterruptedException();
                  cancelWith(ex);
                  throw ex;
               }

               // Without an event loop the park has no practical timeout and ends only on unpark,
               // interrupt or a spurious wakeup. Completion is checked again before parking, so a
               // completion that happens during processNextEvent on this thread needs no unpark.
               val parkNanos: Long = contextWrapper?.processNextEvent() ?: Long.MAX_VALUE;
               if (isCompleted) {
                  break;
               }

               TimeSourceHolder.getTimeSource();
               LockSupport.parkNanos(this, parkNanos);
            }
         } finally {
            contextWrapper?.decrementUseCount();
         }
      } finally {
         TimeSourceHolder.getTimeSource();
      }

      val state: Any? = StateBoxing.unbox(this.currentState());
      if (state is FailedState) {
         throw state.cause;
      }

      @Suppress("UNCHECKED_CAST")
      return state as T;
   }
}
