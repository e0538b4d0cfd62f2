package unnamed;

import android.os.Bundle;
import android.view.View;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder;

/**
 * A post list of one kind (444: a topic's recommended posts) for one id (the topic), page by page;
 * the rows act as DynamicListFragment's do, and a row's more menu is MomentMoreMenuItem.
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
        return new RecommendLoader(getArguments().getInt(ARG_POSITION), getArguments().getInt(ARG_ID));
    }

    @Override
    public void showMoreMenu(View view, BookInfo item) {
        PopupBuilder builder = new PopupBuilder();
        builder.setCancelable(true).setGravity(0).setAnchor(view);
        builder.addItem(new MomentMoreMenuItem(item, this));
        this.actionPopup = builder.build();
        this.actionPopup.setFocusable(true);
        this.actionPopup.show(getActivity());
    }
}
