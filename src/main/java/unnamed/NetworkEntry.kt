package unnamed

/** One entry of the list a NetworkList holds as Gson reads it. */
class NetworkEntry
