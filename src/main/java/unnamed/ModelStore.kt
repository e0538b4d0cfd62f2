package unnamed

/** AndroidX's ViewModel store and its owner, under the short names some files use. */
typealias ModelStore = androidx.lifecycle.ViewModelStore

typealias ModelStoreOwner = androidx.lifecycle.ViewModelStoreOwner
