package unnamed;

import android.os.Bundle;

/**
 * A post list of one kind (444: a topic's recommended posts) for one id (the topic), page by page;
 * the rows act as DynamicListFragment's do.
 */
public class FragmentFactoryCompat extends DynamicListFragment {
    public static final String ARG_ID = "iguana_post_list_id";

    public static FragmentFactoryCompat newInstance(int type, int id) {
        FragmentFactoryCompat fragment = new FragmentFactoryCompat();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, type);
        args.putInt(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ListViewModel createDataSource() {
        return new DynamicListModel(getArguments().getInt(ARG_POSITION), getArguments().getInt(ARG_ID));
    }
}
