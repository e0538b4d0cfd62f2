package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A LiveData value that any thread may post to and any reader may read at once. */
public class ObservableValue<T> extends MutableLiveData<T> {

    /** Hands the value to the main thread, where observers receive it. */
    public void post(T value) {
        postValue(value);
    }

    public T get() {
        return getValue();
    }
}
