package unnamed

/** The live value of this package's view models: [mg2], androidx's MutableLiveData. */
typealias MutableLiveData<T> = mg2<T>
