package unnamed

/**
 * A drawable that changes its own size or frames after it is set, so the view showing it must
 * accept its invalidations.
 */
interface ResizableDrawable
