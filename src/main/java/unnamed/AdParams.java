package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of books as the server's data object holds it, under the same list key NetworkList
 * reads. RecommendLoader reads it through getItems(), HistoryViewModel through list.
 */
public final class AdParams {
    @SerializedName("HwgYWg===")
    public List<BookInfo> list;

    public List<BookInfo> getItems() {
        return list;
    }

    // The paging cursor for the next request, under the keys RecommendLoader sends it back with
    // (ApiParams.Account2.buildAccountRule).
    @SerializedName("HQQTWjYeDlwfFRUsCAVKDAg==")
    public int cursorId;
    @SerializedName("HQQTWjYAE0cdBhAHGDRHBxQEVg===")
    public int cursorOffset;

    public int getCursorId() {
        return cursorId;
    }

    public int getCursorOffset() {
        return cursorOffset;
    }
}
