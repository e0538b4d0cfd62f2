package unnamed;

/**
 * ResponseConverter under the name some callers extend: the answer is read as the type the
 * subclass gives, e.g. new HttpCallback<ApiResponse<Foo>>() {}.
 */
public abstract class HttpCallback<T> extends ResponseConverter<T> {
}
