package unnamed

/** Posted (see EventBusHelper) after the user info of these user ids was filled in from the cache. */
class UserInfoRefreshEvent(val ids: List<Int>)
