package unnamed

/** TabConfig and its tab, under the names the tab-config handlers use. */
typealias TabConfigData = TabConfig
typealias TabConfigItem = TabConfig.TabItem
