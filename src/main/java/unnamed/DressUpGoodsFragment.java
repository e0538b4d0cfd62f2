package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One tab of the party dress-up screen: the goods of one type (0 wall, 1 scene, 2 frame, 3 seat).
 * Picking one posts event -638 with the type as payload and the piece as extra.
 */
public class DressUpGoodsFragment extends Fragment {
    private static final String KEY_PARTY_ID = "party_id";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_TYPE = "type";
    private static final String KEY_CURRENT = "current";

    private final DressAdapter adapter = new DressAdapter();

    public static DressUpGoodsFragment newInstance(int partyId, int source, int type, GoodsList.Item current) {
        DressUpGoodsFragment fragment = new DressUpGoodsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_PARTY_ID, partyId);
        args.putInt(KEY_SOURCE, source);
        args.putInt(KEY_TYPE, type);
        args.putSerializable(KEY_CURRENT, current);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> pick(position));
        load();
        return list;
    }

    private void pick(int position) {
        GoodsList.Item item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        for (GoodsList.Item each : adapter.getData()) {
            each.setChecked(each == item);
        }
        adapter.notifyDataSetChanged();
        EventDispatcher.Event event = new EventDispatcher.Event(-638);
        event.payload = requireArguments().getInt(KEY_TYPE);
        event.extra = item;
        EventDispatcher.getInstance().post2(event);
    }

    private void load() {
        Bundle args = requireArguments();
        java.util.HashMap<String, Object> params = ApiParams.buildParams("party/dress_goods");
        params.put(KEY_PARTY_ID, args.getInt(KEY_PARTY_ID));
        params.put(KEY_SOURCE, args.getInt(KEY_SOURCE));
        params.put(KEY_TYPE, args.getInt(KEY_TYPE));
        HttpClient2.request(params, new ResponseConverter<ApiResponse<List<GoodsList.Item>>>() {
            @Override
            public void handleResponse(int code, ApiResponse<List<GoodsList.Item>> response, int requestId, Object tag) {
                if (response == null || !response.isSuccess() || response.data == null || !isAdded()) {
                    return;
                }
                GoodsList.Item current = (GoodsList.Item) args.getSerializable(KEY_CURRENT);
                for (GoodsList.Item each : response.data) {
                    each.setChecked(current != null && current.getId() == each.getId());
                }
                adapter.setList(response.data);
            }
        });
    }
}
