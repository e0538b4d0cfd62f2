/*
 * Loads a paged list of BookInfo items into listData, picking request parameters by category and
 * tracking paging through currentOffset plus cursors returned by the server. loadPage sends the
 * request; its parse step drops duplicates on refresh, splices in a stashed extra item and saves
 * the cursors, and a successful response then reaches onPageLoaded, which appends the page and
 * advances currentOffset. fetchExtraItem requests one separate item and either inserts it straight
 * into the loaded list or leaves it in pendingItem for the next page's parse step, both under a
 * lock on listData. loadMore asks for the next page and is gated by the loading and noMore flags.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class RecommendLoader extends ListViewModel<BookInfo> {
    /**
     * Chooses the parameter builder in loadPage (111, 222, 333, 444) and whether an empty first
     * page shows a toast.
     */
    public final int category;
    /**
     * Used only for category 444, passed to buildAccountQuota.
     */
    public final int subCategory;
    /**
     * Paging cursor saved from each successful response for the expected offset and sent back
     * through buildAccountRule; loadPage zeroes it and cursorOffset when starting at offset 0.
     */
    public int cursorId;
    public int cursorOffset;
    /** The offset the next page starts at: the count of items loaded so far. */
    public int currentOffset;
    // 额外的一个
    public BookInfo pendingItem;
    /**
     * Tuning values summed by computeNextDelay; with these defaults 700 is added to the given
     * delay.
     */
    public transient long computeMin = 300;
    public transient long checkNum = 400;

    public RecommendLoader(int category, int subCategory) {
        this.category = category;
        this.subCategory = subCategory;
    }

    @Override
    public void loadPage(boolean refresh, int offset) {
        // Clears the lowest bit of the static SelsaVex.SelsaVex field; the same statement opens
        // most methods and callbacks below.
        SelsaVex.SelsaVex &= 0xe;
        // Starting at offset 0 resets all paging state, so the first page is requested without
        // cursors and counted from zero.
        if (offset == 0) {
            cursorId = 0;
            cursorOffset = 0;
            currentOffset = 0;
        }
        HashMap<String, Object> param = ApiParams.Account2.buildAccountRule(offset, cursorId, cursorOffset);
        final int count;
        List<BookInfo> list = listData.getValue();

        // Past the first page, count is the last loaded item's getCount(); e.g. if that item
        // reports 40, category 222 requests with 40. It stays 0 on the first page or when nothing
        // is loaded.
        count = (offset > 0 && list != null && list.size() > 0) ? list.get(list.size() - 1).getCount() : 0;
        // Categories not listed keep the buildAccountRule parameters, as does 111, which also
        // requests its extra item on non-refresh loads.
        switch (category) {
            case 111:
                if (!refresh) {
                    fetchExtraItem();
                }
                break;
            case 222:
                param = ApiParams.Account2.buildAccountPage(count);
                break;
            case 333:
                param = ApiParams.Account2.buildAccountTier(offset);
                break;
            case 444:
                param = ApiParams.Account2.buildAccountQuota(offset, subCategory);
                break;
        }
        HttpClient2.fetchPage(param, offset, new ResponseConverter<ApiResponse<AdParams>>() {
            @Override
            public void onSuccess(int reqId, ApiResponse<AdParams> result, int code, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(reqId, result, code, extra);
            }

            @Override
            public void onFailure(int tag, String msg, int code, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                RecommendLoader.this.onPageFailed(refresh, offset, tag, msg);
            }

            public void onResult(int reqId, ApiResponse<AdParams> res, int code, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                // A response with no data becomes an empty list, so onPageLoaded takes its
                // empty-page branch.
                RecommendLoader.this.onPageLoaded(refresh, code, res.data == null ? new ArrayList<>() : res.data.getItems());
            }

            @Override
            public ApiResponse<AdParams> parseResponse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return parse(httpResponse);
            }

            public ApiResponse<AdParams> parse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                ApiResponse<AdParams> response = super.parseResponse(httpResponse);

                // Only a response for the offset currentOffset expects is changed; one for an
                // older offset is returned untouched and its cursors are ignored.
                if (offset == currentOffset) {
                    if (response.isSuccess() && response.data != null && response.data.getItems() != null) {
                        List<BookInfo> list = response.data.getItems();

                        // On refresh, items already shown (matched by contains, so by
                        // BookInfo.equals) are removed from the response list in place; e.g. shown
                        // [A, B] and response [B, C] leave [C]. With nothing shown, all are kept.
                        if (refresh) {
                            List<BookInfo> temp = new ArrayList<>();
                            List<BookInfo> elist = listData.getValue();

                            if (elist != null && elist.size() > 0) {
                                for (int i = 0; i < list.size(); ++i) {
                                    if (!elist.contains(list.get(i))) {
                                        temp.add(list.get(i));
                                    }
                                }
                                list.clear();
                                list.addAll(temp);
                            }
                        } else {
                            // Locks listData, as fetchExtraItem does, so the extra item is taken
                            // and cleared only once. It lands at index 10 when the page has at
                            // least 10 items: with 15 items it becomes the 11th, with 4 it is
                            // appended as the 5th.
                            synchronized (listData) {
                                BookInfo infoBean = pendingItem;
                                pendingItem = null;
                                if (infoBean != null) {
                                    if (list.size() >= 10) {
                                        list.add(10, infoBean);
                                    } else {
                                        list.add(infoBean);
                                    }
                                }
                            }
                        }
                    }

                    // Cursors are saved whenever the response succeeded with data, even if its
                    // item list is null.
                    if (response.isSuccess() && response.data != null) {
                        cursorId = response.data.getCursorId();
                        cursorOffset = response.data.getCursorOffset();
                    }
                }

                return response;
            }
        });
    }

    @Override
    public void onPageLoaded(boolean refresh, int offset, List<BookInfo> data) {
        SelsaVex.SelsaVex &= 0xe;
        // A result whose offset argument differs from currentOffset is ignored.
        if (currentOffset != offset) {
            return;
        }
        loading = false;

        mg2<List<BookInfo>> mutableLiveData = this.listData;
        List<BookInfo> dataList = mutableLiveData.getValue();
        // An empty page on refresh only shows the empty view; on other loads it marks the end of
        // data.
        if (data == null || data.isEmpty()) {
            if (refresh) {
                if (view != null) view.showEmpty();
            } else {
                // Case 0 has no break after the inner switch, so it falls through to default:
                // every non-refresh empty page sets noMore, and at offset 0 categories 111 and 444
                // also show the no-more toast first.
                switch (offset) {
                    case 0:
                        switch (category) {
                            case 111:
                            case 444:
                                ToastHelper.show(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_no_more_recom));
                                break;
                        }
                    default:
                        noMore = true;
                        break;
                }
            }
        } else {
            // Advances currentOffset by the page size, e.g. 20 loaded plus a page of 10 makes the
            // next request start at 30.
            int temp = currentOffset;
            currentOffset = temp + data.size();
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            // A first page replaces the previous contents instead of being appended.
            if (offset == 0) {
                dataList.clear();
            }
            dataList.addAll(data);
            mutableLiveData.setValue(dataList);
        }
    }

    /** The next page starts at currentOffset, the count of items loaded so far. */
    @Override
    public void loadMore() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        loadPage(false, currentOffset);
    }

    /*
     * 获取一个额外的条目，插入到列表的第10个位置或暂存到下一次加载
     * */
    public void fetchExtraItem() {
        SelsaVex.SelsaVex &= 0xe;
        // Drops any item stashed by an earlier call before the new request.
        pendingItem = null;
        // The result callbacks do nothing more; all handling happens in parse.
        HttpClient2.fetch(ApiParams.Account2.buildAccountReset(), new ResponseConverter<String>() {
            @Override
            public void onSuccess(int requestType, String body, int code, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(requestType, body, code, extra);
            }

            @Override
            public void onFailure(int tag, String msg, int code, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
            }

            public void onResult(int requestType, String body, int code, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public String parseResponse(HttpResponse response) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return parse(response);
            }

            public String parse(final HttpResponse response) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                String body = super.parseResponse(response);
                // The body must parse as a JSON object; a nested object and a boolean flag inside
                // it decide whether an extra item is built.
                JSONObject root = new JSONObject(body);
                JSONObject bookJs = root.optJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));

                pendingItem = null;
                if (bookJs != null && bookJs.optBoolean(StringResolver.decode("HQQcexoVEw==="))) {
                    final BookInfo info = new BookInfo();
                    // chapterCount 1 marks the extra item: the insertion code below checks it so a
                    // second extra item is not placed where one already sits.
                    info.chapterCount = 1;
                    final ArrayList<String> keys = new ArrayList<>();
                    info.setKeywords(keys);

                    final String coverUrl = bookJs.optString(StringResolver.decode("AwkEWgY=="));
                    if (!StringFormatter.isEmpty(coverUrl)) {
                        // The cover's disk cache path is resolved on a background pool and
                        // appended to keys, the list handed to setKeywords, after this method has
                        // moved on.
                        ExecutorUtils.executeOnBoundedPool(new Runnable() {
                            @Override
                            public void run() {
                                SelsaVex.SelsaVex &= 0xe;
                                File file = ImageLoader.getInstance().getDiskCacheFile(coverUrl);

                                if (file != null) {
                                    try {
                                        keys.add(file.getCanonicalPath());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    final int code = bookJs.optInt(StringResolver.decode("BxECSg==="));
                    // A category is attached only for a positive code; its label comes from the
                    // same JSON object.
                    if (code > 0) {
                        BookInfo.Category objCategory = new BookInfo.Category();
                        objCategory.setCode(code);
                        objCategory.setLabel(bookJs.optString(StringResolver.decode("Bw8KQww==")));
                        info.setCategory(objCategory);
                    }
                    synchronized (listData) {
                        pendingItem = null;
                        List<BookInfo> currentList = listData.getValue();

                        // Before any page is loaded (no list, or currentOffset 0) the item is
                        // stashed in pendingItem for the next page parse to insert.
                        if (currentList == null || currentOffset == 0) {
                            pendingItem = info;
                        } else {
                            // With more than 10 items it goes in at index 10 unless that slot
                            // already holds a chapterCount-1 item; with 1 to 10 items it is
                            // appended unless the last item already has chapterCount 1; an empty
                            // list just receives it. E.g. 15 items put it 11th, 7 items put it
                            // 8th.
                            if (currentList.size() > 10) {
                                if (currentList.get(10).chapterCount != 1) {
                                    currentList.add(10, info);
                                }
                            } else if (currentList.isEmpty()) {
                                currentList.add(info);
                            } else if (currentList.get(currentList.size() - 1).chapterCount != 1) {
                                currentList.add(info);
                            }

                            // Posts the same list object back after the in-place insertion.
                            listData.postValue(currentList);
                        }
                    }
                }

                return body;
            }
        });
    }

    /**
     * Adds checkNum and computeMin to the given delay, e.g. 400 + 300 + 100 = 800 with the
     * defaults, logs the sum and returns it.
     */
    public long computeNextDelay(long delayMillis) {
        SelsaVex.SelsaVex &= 0xe;
        long next = checkNum + computeMin + delayMillis;
        logDelay(next);
        return next;
    }

    /**
     * Passes the delay to Logger4.log together with fixed tags and an empty StringBuilder.
     */
    public void logDelay(long next) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), next, StringResolver.decode("OiY+bycx="));
    }
}
