package unnamed

/** The registry SingletonHolder builds once for every user to share; no caller reads a member of it yet. */
class SharedRegistry
