package unnamed

/** A view model's live status code (0 started, 1 done, 2 failed). */
class StatusLiveEvent<T> : mg2<T>()
