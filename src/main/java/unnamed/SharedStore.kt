package unnamed

/** The store SingletonHolder builds once for every user to share; no caller reads a member of it yet. */
class SharedStore
