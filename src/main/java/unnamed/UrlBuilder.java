package unnamed;

import okhttp3.HttpUrl;

/**
 * Builds the addresses of GET requests on the server's base address (AppConfig.baseUrl).
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /**
     * One page of the books whose names match keyword. The path and its keys are this app's own
     * choice; the server stand-in answers them from its data folder.
     */
    public static String search(String keyword, int page) {
        return HttpUrl.get(AppConfig.baseUrl).newBuilder()
                .addPathSegment("search")
                .addQueryParameter("keyword", keyword == null ? "" : keyword)
                .addQueryParameter("page", String.valueOf(page))
                .build().toString();
    }
}
