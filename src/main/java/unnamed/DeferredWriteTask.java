/*
 * A Runnable that saves a write for later: when run, it passes the stored result reference, tag,
 * message and notify flag to the owner client's writer, with null as the second argument.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredWriteTask implements Runnable {
    public final AtomicReference resultRef;
    public final String message;
    public final boolean notify;
    public final DeepLinkHandler owner;
    public final String tag;

    // text is accepted but not stored.
    public DeferredWriteTask(DeepLinkHandler owner, AtomicReference result, String text, String hint, String text2, boolean isPublic) {
        this.owner = owner;
        this.resultRef = result;
        // The fourth constructor argument becomes tag and the fifth becomes message, the order in
        // which run passes them to write.
        this.tag = hint;
        this.message = text2;
        this.notify = isPublic;
    }

    @Override
    public final void run() {
        owner.client.getWriter().write(resultRef, null, tag, message, notify);
    }
}
