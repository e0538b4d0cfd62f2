package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

/**
 * The adapters' holder under the name their files use; all its members are BindableViewHolder's.
 */
public class BaseViewHolder extends BindableViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder(ViewBinding binding) {
        super(binding);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
}
