package unnamed

/**
 * Marks a fragment shown over a screen's own content: while one is created, the screen hides its
 * back button and menu, and shows them again once it is destroyed.
 */
interface OverlayFragment
