package unnamed

import kotlinx.coroutines.flow.Flow

/** A cold stream of values, such as the join events. */
typealias JoinEventFlow<T> = Flow<T>
