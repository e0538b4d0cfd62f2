package unnamed

/** The one ConfigProvider Settings holds. */
class DefaultConfigProvider : ConfigProvider
