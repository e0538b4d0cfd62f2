package unnamed

/** A unit of work that a TaskQueue runs in its turn. */
abstract class Task : Runnable
