package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A live value that can be updated from any thread: on the main thread at once, from another
 * thread posted to the main thread.
 */
open class AppLiveData<T> : MutableLiveData<T>() {

    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}
