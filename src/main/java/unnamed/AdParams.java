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
}
