package unnamed

/** Kotlin's shared mutable cell (Ref.ObjectRef), under the short name some files use for it. */
typealias xd3<T> = kotlin.jvm.internal.Ref.ObjectRef<T>
