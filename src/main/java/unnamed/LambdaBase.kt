package unnamed

/** The Kotlin runtime's base of compiled lambdas (its arity given), under the name the handlers use. */
typealias LambdaBase = kotlin.jvm.internal.Lambda<Unit>
