package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A view model's live value: androidx's MutableLiveData under the name its callers use.
 */
public class LiveValue<T> extends MutableLiveData<T> {
    public LiveValue() {
        super();
    }
}
