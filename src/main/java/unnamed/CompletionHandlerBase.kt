/*
 * Marks completion handlers as a kind of HandlerNode without adding any members.
 */
package unnamed

public abstract class CompletionHandlerBase : HandlerNode()
