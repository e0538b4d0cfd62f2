package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * The tree's short name for androidx.lifecycle.MutableLiveData, under which its view models make
 * their live values.
 */
public class mg2<T> extends MutableLiveData<T> {
    public mg2() {
        super();
    }

    public mg2(T value) {
        super(value);
    }

    /** The value, under the short name its users call (getValue). */
    public T e() {
        return getValue();
    }

    /** Sets the value: at once on the main thread, else posted to it. */
    public void m(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /** Same as m. */
    public void k(T value) {
        m(value);
    }
}
