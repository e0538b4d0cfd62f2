package unnamed

/** ResponseConverter, under the name some callers extend. */
typealias ChannelHttpCallback<T> = ResponseConverter<T>
