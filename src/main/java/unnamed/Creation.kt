package unnamed

/**
 * The answer GetRequestCoroutine3 hands its caller; its callers read no field of it. (The
 * vehicle sync reads its answer as the car list, CarListResult.)
 */
class Creation
