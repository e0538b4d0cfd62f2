/*
 * Turns an HTTP response into the type argument a subclass gives; the constructor reads that
 * argument once by reflection, and every parse entry point goes to readAs. The raw response, its
 * body and the body text are returned directly, an ApiResponse type is read as JSON through Gson,
 * and any other type closes the response and throws.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import selsavex.SelsaVex;

public abstract class ResponseConverter<T> implements HttpClient2.HttpCallback<T> {
    public final Type type;

    public ResponseConverter() {
        // Needs a subclass that gives a concrete type argument, such as new
        // ResponseConverter<String>() {}. A raw subclass makes this cast throw ClassCastException.
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    // Callers name the parse step in several ways; under each name, the converter reads the
    // answer as the type given. A subclass that overrides one of them and calls super gets this.
    @Override
    public T parse(HttpResponse response) throws Throwable {
        return readAs(response);
    }

    @Override
    public T parseResponse(HttpResponse response) throws Throwable {
        return readAs(response);
    }

    @Override
    public T parseBody(HttpResponse response) throws Throwable {
        return readAs(response);
    }

    @Override
    public T decodeResponse(HttpResponse response) throws Throwable {
        return readAs(response);
    }

    @Override
    public T convert(HttpResponse response) throws Throwable {
        return readAs(response);
    }

    private T readAs(HttpResponse response) throws Throwable {
        SelsaVex.SelsaVex &= 0xe;
        // For the HttpResponse and ResponseBody types the response is returned unclosed, so the
        // caller must close it.
        if (type == HttpResponse.class) {
            return (T) response;
        }
        if (type == okhttp3.ResponseBody.class) {
            return (T) response.body();
        }
        if (type == String.class) {
            return (T) response.body().string();
        }
        // Any other type, including ApiResponse without type arguments, lands here.
        if (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != ApiResponse.class) {
            IoUtils.closeQuietly(response);
            throw new RuntimeException(StringResolver.decode("Fw5LQAYEQUEcIAsSDxhIBgIM="));
        }
        T result;
        try {
            result = (T) GsonUtils.fromJsonReader(new JsonReader(response.body().charStream()), this.type);
        } finally {
            // Closed whether parsing succeeds or throws.
            IoUtils.closeQuietly(response);
        }
        // A null parse result throws the same exception as an unsupported type.
        if (result != null) {
            return result;
        }
        throw new RuntimeException(StringResolver.decode("Fw5LQAYEQUEcIAsSDxhIBgIM="));
    }
}
