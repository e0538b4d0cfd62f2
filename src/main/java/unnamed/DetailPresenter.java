package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

/**
 * The song detail screen's data: the song (bookData; null once it is gone), its like state
 * (likeData) and the gifts it was given (giftData). Each action is one request to the app's
 * server, on the path of the action's name, with the song's id (count) and owner (pageSize).
 */
public class DetailPresenter implements ViewPresenter<ListPageView> {
    public final MutableLiveData<BookInfo> bookData = new MutableLiveData<>();
    public final MutableLiveData<BookInfo> likeData = new MutableLiveData<>();
    public final MutableLiveData<GiftSummary> giftData = new MutableLiveData<>();
    private ListPageView view;

    public DetailPresenter(BookInfo book) {
        bookData.setValue(book);
    }

    @Override
    public void attach(ListPageView v) {
        this.view = v;
    }

    @Override
    public void destroy() {
        this.view = null;
    }

    private HashMap<String, Object> params(String path, BookInfo book) {
        HashMap<String, Object> params = ApiParams.buildParams(path);
        params.put("id", book.getCount());
        params.put("uid", book.getPageSize());
        return params;
    }

    /** Reloads the song; a successful answer without a song means it was deleted. */
    public void loadBook() {
        final BookInfo book = bookData.getValue();
        if (book == null) {
            return;
        }
        HttpClient2.post(params("loadBook", book), new ResponseConverter<ApiResponse<BookInfo>>() {
            @Override
            public void onSuccess(int code, ApiResponse<BookInfo> response, int requestId, Object tag) {
                if (response != null && response.isSuccess()) {
                    bookData.setValue(response.getData());
                }
            }
        });
    }

    public void loadGifts() {
        BookInfo book = bookData.getValue();
        if (book == null) {
            return;
        }
        HttpClient2.post(params("loadGifts", book), new ResponseConverter<ApiResponse<GiftSummary>>() {
            @Override
            public void onSuccess(int code, ApiResponse<GiftSummary> response, int requestId, Object tag) {
                if (response != null && response.isSuccess()) {
                    giftData.setValue(response.getData());
                }
            }
        });
    }

    /** Likes or unlikes the song (endIndex 1 = liked, startIndex = like count) once the server agrees. */
    public void toggleLike() {
        final BookInfo book = bookData.getValue();
        if (book == null) {
            return;
        }
        final int liked = book.getEndIndex() == 1 ? 0 : 1;
        HashMap<String, Object> params = params("toggleLike", book);
        params.put("like", liked);
        HttpClient2.post(params, new ResponseConverter<ApiResponse<Object>>() {
            @Override
            public void onSuccess(int code, ApiResponse<Object> response, int requestId, Object tag) {
                if (response != null && response.isSuccess()) {
                    book.setEndIndex(liked);
                    book.setStartIndex(Math.max(0, book.getStartIndex() + (liked == 1 ? 1 : -1)));
                    likeData.setValue(book);
                }
            }
        });
    }

    public void shareTo(int targetId, String title, int count) {
        BookInfo book = bookData.getValue();
        if (book == null) {
            return;
        }
        HashMap<String, Object> params = params("shareTo", book);
        params.put("targetId", targetId);
        params.put("title", title);
        params.put("count", count);
        HttpClient2.post(params, null);
    }

    /** Deletes the song; on success bookData turns null, which closes the screen. */
    public void deleteBook(BookInfo book) {
        if (book == null) {
            return;
        }
        HttpClient2.post(params("deleteBook", book), new ResponseConverter<ApiResponse<Object>>() {
            @Override
            public void onSuccess(int code, ApiResponse<Object> response, int requestId, Object tag) {
                if (response != null && response.isSuccess()) {
                    bookData.setValue(null);
                }
            }
        });
    }
}
