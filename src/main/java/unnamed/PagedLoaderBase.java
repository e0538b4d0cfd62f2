package unnamed;

import java.util.List;

/**
 * A list of books loaded a page at a time. results holds the books so far, pageCounter the page
 * whose reply is awaited, status the code and message of an empty or failed page, and
 * reloadSignal turns true each time a reply of the awaited page has been handled.
 */
public abstract class PagedLoaderBase {
    public final mg2<List<BookInfo>> results = new mg2<>();
    public final mg2<MapPair<Integer, String>> status = new mg2<>();
    public final mg2<Boolean> reloadSignal = new mg2<>();
    public int pageCounter;

    /** Asks for a page; refresh adds it to the list instead of replacing the list. */
    public abstract void loadPage(boolean refresh, int page);

    /** Takes a page's books in. */
    public abstract void appendItems(boolean refresh, int page, List<BookInfo> items);

    /** Told when one book's job finishes. */
    public abstract void onFinish(boolean append, int page, BookInfo book, int result, Object extra);

    /** A failed page: for the awaited one, its code and message go to status. */
    public void notifyError(boolean refresh, int page, int code, String message) {
        if (page != pageCounter) {
            return;
        }
        status.k(MapPair.of(code, message));
        reloadSignal.m(true);
    }
}
