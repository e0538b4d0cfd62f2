/*
 * Immutable record of a session key and a time read from the source's clock at construction; the
 * tag is ignored, and the two-argument constructor takes the key from the source's current
 * session.
 */
package unnamed;

public final class SessionSnapshot {
    public final String sessionKey;
    public final long createdAt;

    public SessionSnapshot(SessionSource source, String s, SnapshotTag tag) {
        this(source, s);
    }

    public SessionSnapshot(SessionSource provider, SnapshotTag tag) {
        this(provider, provider.getSession().getKey());
    }

    private SessionSnapshot(SessionSource source, String s) {
        sessionKey = s;
        createdAt = ((Clock3) source.getClock()).now();
    }

}
