package unnamed

/** GsonUtils, under the name some files use for it. */
typealias GsonHolder = GsonUtils
