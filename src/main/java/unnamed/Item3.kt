package unnamed

/** One entry of a TimedItemList (the list is all that names it, and reads no member of it). */
class Item3
