/*
 * Wraps a host and an account-resolve result as a Runnable; running it passes both to
 * ConnectionHost.onAccountResolved on whatever thread runs it.
 */
package unnamed;

public final class DelegatingRunnable2 implements Runnable {
    public final ConnectionHost host;
    public final AccountResolveResult request;

    public DelegatingRunnable2(ConnectionHost connectionHost, AccountResolveResult resolveResult) {
        this.host = connectionHost;
        this.request = resolveResult;
    }

    @Override
    public final void run() {
        ConnectionHost.onAccountResolved(this.host, this.request);
    }
}
