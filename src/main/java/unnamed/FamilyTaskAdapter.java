package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import sak.ipa.rty.R;

/**
 * Rows of the family's tasks: the task's name and the count it asks for. The fragment that
 * creates it says what a reload request does.
 */
public abstract class FamilyTaskAdapter extends BaseAdapter2<ResourceConfig, BindableViewHolder> {

    /** Asks the list to load the tasks again. */
    public abstract void onReloadRequested();

    @NonNull
    @Override
    public BindableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindableViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iguana_item_family_task, parent, false));
    }

    @Override
    public void bindItem(BindableViewHolder holder, ResourceConfig item) {
        if (item == null) {
            return;
        }
        holder.setTextCharSequence(R.id.iguana_tv_task_name, item.getName());
        holder.setTextCharSequence(R.id.iguana_tv_task_count, String.valueOf(item.getCount()));
    }
}
