package unnamed

import androidx.lifecycle.Observer

/**
 * The other name the screens use for a LiveData observer (see DataObserver): a plain [Observer],
 * handed to LiveData.observe as it is.
 */
fun interface ValueObserver<T> : Observer<T>
