package unnamed

/** The config source Settings.provider hands out. */
interface ConfigProvider
