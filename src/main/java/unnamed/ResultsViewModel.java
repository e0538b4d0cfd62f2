/*
 * Holds paged search results for a keyword. loadPage requests a page built from the keyword and
 * passes the response to appendItems. appendItems discards stale pages by checking them against
 * pageCounter, then appends to or replaces the results list and moves the counter forward.
 * onFinish puts a single book at the top of the list, and errors go to notifyError.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

public final class ResultsViewModel extends PagedLoaderBase {

	public transient long baseDelay = 300L;
	public transient long extraDelay = 400L;
	/**
	 * Must be set through setKeyword before loadPage builds the search URL.
	 */
	public String keyword;

	@Override
	public void onFinish(boolean append, int pageNumber, BookInfo book, int result, Object extra) {
		SelsaVex.SelsaVex &= 0x0E;

		// Acts only when append is true and a book is given; the book goes to index 0, ahead of
		// existing results, and a missing list starts empty.
		if (append && book != null) {
			mg2<List<BookInfo>> liveData = results;
			List<BookInfo> existingList = liveData.e();
			if (existingList == null) {
				existingList = new ArrayList<BookInfo>();
			}
			existingList.add(0, book);
			liveData.m(existingList);
		}
	}

	public long computeTime(long base) {
		SelsaVex.SelsaVex &= 0x0E;

		long timeout = baseDelay + extraDelay + base;
		logTime(timeout);
		return timeout;
	}

	public void logTime(long t) {
		SelsaVex.SelsaVex &= 0x0E;

		String tag = StringDecoder.decode("OiY+bycx=");
		Logger3.logElapsed("IyAsayQRE0VP=", new StringBuilder(), t, tag);
	}

	@Override
	public void loadPage(final boolean refresh, final int pageStart) {
		SelsaVex.SelsaVex &= 0x0E;

		int pageToLoad = pageStart;

		// A fresh loader asking for page 0 is moved to page 1 for both the request and the
		// counter, so the first reply passes the page check in appendItems.
		if (pageCounter == 0 && pageToLoad == 0) {
			pageToLoad = 1;
			pageCounter = 1;
		}

		HttpCallback callback = new HttpCallback<ApiResponse<List<BookInfo>>>() {
			public void handleResponse(int code, ApiResponse<List<BookInfo>> response, int offset, Object context) {
				SelsaVex.SelsaVex &= 0x0E;

				List<BookInfo> books = response.data;

				// offset carries the page number that appendItems compares with pageCounter.
				appendItems(refresh, offset, books);
			}

			@Override
			public void onError(int errorCode, String errorMsg, int offset, Object context) {
				SelsaVex.SelsaVex &= 0x0E;

				int code = errorCode;
				String message = errorMsg;
				notifyError(refresh, offset, code, message);
			}

			@Override
			public void onSuccess(int code, ApiResponse<List<BookInfo>> response, int offset, Object context) {
				SelsaVex.SelsaVex &= 0x0E;

				handleResponse(code, response, offset, context);
			}
		};

		String url = UrlBuilder.search(keyword, pageToLoad);
		HttpClient.get(url, pageToLoad, callback);
	}

	@Override
	public void appendItems(boolean refresh, int pageNum, List<BookInfo> newItems) {
		SelsaVex.SelsaVex &= 0x0E;

		// Ignores replies for any page except the expected one; for example, with pageCounter at
		// 3, a reply for page 2 changes nothing and fires no signal.
		if (pageCounter != pageNum) {
			return;
		}

		if (newItems == null || newItems.isEmpty()) {
			// nothing returned: report 1 when appending, 0 otherwise
			if (refresh) {
				status.k(MapPair.of(1, ""));
			} else {
				status.k(MapPair.of(0, ""));
			}
		} else {
			mg2<List<BookInfo>> liveData = results;
			List<BookInfo> currentList = liveData.e();
			// The counter advances only when items arrived, so an empty reply leaves it set for
			// the same page.
			pageCounter++;
			if (currentList == null) {
				currentList = new ArrayList<BookInfo>();
			}
			// refresh false replaces the list, and refresh true appends to it.
			if (!refresh) {
				currentList.clear();
			}
			currentList.addAll(newItems);
			liveData.k(currentList);
		}
		// Fires after both the empty and non-empty branches, but never for a discarded page.
		reloadSignal.m(true);
	}

	public void setKeyword(String value) {
		SelsaVex.SelsaVex &= 0x0E;

		keyword = value;
	}
}
