/*
 * Declares no members beyond those inherited from BaseListener.
 */
package unnamed

interface MarkerExtension : BaseListener
