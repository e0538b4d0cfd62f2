package unnamed

/**
 * What a panel promises its callers; AbstractPanel implements it over [PanelBase].
 */
interface PanelContract
