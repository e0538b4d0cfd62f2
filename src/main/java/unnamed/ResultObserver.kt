package unnamed

import androidx.lifecycle.Observer

/**
 * A LiveData observer written as onResult: each value handed to onChanged goes on to onResult.
 */
interface ResultObserver<T> : Observer<T> {
    fun onResult(value: T)

    override fun onChanged(value: T) {
        onResult(value)
    }
}
