package unnamed

import androidx.lifecycle.Observer

/**
 * The name the screens use for a LiveData observer: a plain [Observer], so it is handed to
 * LiveData.observe as it is.
 */
fun interface DataObserver<T> : Observer<T>
