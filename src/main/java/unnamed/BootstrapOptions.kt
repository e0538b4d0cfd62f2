package unnamed

/**
 * What AppBootstrap.setup is given: the lowest android.util.Log level that Logger2 writes.
 */
class BootstrapOptions(val logLevel: Int)
