package unnamed

/**
 * Wraps [exception] into a failed outcome.
 */
fun failure(exception: Throwable): Any = Outcome.Failure(exception)

/**
 * Throws the wrapped exception if [value] is a failed outcome.
 */
fun throwOnFailure(value: Any?) {
	// Any other value, null included, returns without effect.
	if (value is Outcome.Failure) throw value.exception
}
