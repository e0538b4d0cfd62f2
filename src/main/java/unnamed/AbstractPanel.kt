/*
 * Joins PanelBase's implementation and the PanelContract interface in one abstract type for
 * panels.
 */
package unnamed

abstract class AbstractPanel : PanelBase(), PanelContract
