/*
 * Wraps a completion callback so that it runs at most once, whether it is reached through invoke
 * or through onCancel. An atomic compare-and-set on the _invoked flag decides which call wins.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class OnceCompletionHandler(handler: (Throwable?) -> Unit) : CompletionHandlerBase() {
   val handler: Function1<Throwable?, Unit>

   init {
      this.handler = handler;
   }

   @Volatile
   private var _invoked: Int = 0

   public override fun invoke(cause: Throwable?) {
      onCancel(cause);
   }

   public override fun onCancel(cause: Throwable?) {
      // The handler runs at most once.
      if (invokedUpdater.compareAndSet(this, 0, 1)) {
         this.handler.invoke(cause);
      }
   }

   companion object {
      /**
       * The updater finds _invoked by its name through reflection, so renaming that field breaks
       * class initialization.
       */
      @JvmField
      val invokedUpdater: AtomicIntegerFieldUpdater<OnceCompletionHandler> =
         AtomicIntegerFieldUpdater.newUpdater(OnceCompletionHandler::class.java, "_invoked")
   }
}
