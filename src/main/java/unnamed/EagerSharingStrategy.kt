package unnamed

import kotlinx.coroutines.flow.*

/**
 * The [SharingStarted] that starts sharing immediately and never stops.
 */

class EagerSharingStrategy : SharingStarted {
   override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
      // subscriptionCount is ignored; one START is emitted regardless of subscribers.
      return flowOf(SharingCommand.START)
   }

   override fun toString(): String {
      return "SharingStarted.Eagerly"
   }
}
