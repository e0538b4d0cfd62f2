package unnamed;

/** The answer to an HttpGetRequest: its HTTP status and its body text. */
public final class HttpResponse2 {
    public final int statusCode;
    public final String body;

    public HttpResponse2(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
