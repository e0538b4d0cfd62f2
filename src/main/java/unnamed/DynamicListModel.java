package unnamed;

import java.util.HashMap;
import java.util.List;

/** The posts of one dynamic list page (tab), page by page. */
public final class DynamicListModel extends ListViewModel<BookInfo> {
    public final int tab;
    /** The topic (or other owner) the posts belong to; 0 sends none. */
    public int id;

    public DynamicListModel(int tab) {
        this.tab = tab;
    }

    public DynamicListModel(int tab, int id) {
        this(tab);
        this.id = id;
    }

    @Override
    public void loadPage(boolean refresh, int page) {
        HashMap<String, Object> params = ApiParams.buildParams("dynamic/list");
        params.put("tab", tab);
        if (id != 0) {
            params.put("id", id);
        }
        params.put(StringResolver.decode("HwAYWjYFEkcW="), page);
        HttpClient2.send(params, page, new ResponseConverter<ApiResponse<List<BookInfo>>>() {
            @Override
            public void onResult(int code, ApiResponse<List<BookInfo>> result, int requestId, Object tag) {
                onPageLoaded(refresh, requestId, result == null ? null : result.data);
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                onPageFailed(refresh, requestId, code, message);
            }
        });
    }
}
