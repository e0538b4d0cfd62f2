package unnamed

/** A result that failed: the exception it carries (see failure and throwOnFailure). */
sealed class Outcome {
    class Failure(@JvmField val exception: Throwable) : Outcome()
}
