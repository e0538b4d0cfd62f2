package unnamed;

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
}
