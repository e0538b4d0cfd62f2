package unnamed

/**
 * The base of the panels; AbstractPanel joins it with [PanelContract].
 */
abstract class PanelBase
