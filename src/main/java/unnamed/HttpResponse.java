package unnamed;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A raw answer as the callbacks' parse step gets it: the HTTP status and the body, closed once
 * read.
 */
public final class HttpResponse implements Closeable {

    public final Response response;

    public HttpResponse(Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public ResponseBody body() {
        return response.body();
    }

    public ResponseBody getBody() {
        return response.body();
    }

    @Override
    public void close() {
        response.close();
    }

    /** True for a 2xx status. */
    public boolean isSuccessful() {
        return response.isSuccessful();
    }
}
