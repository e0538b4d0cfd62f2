package unnamed

/** The extra options block of an app config answer; the app reads none of its entries itself. */
class ConfigOptions
