package unnamed;

/** The caller a PeerInfo stands for: package, process and user ids. */
public interface PeerInfoImpl {
    String getPackageName();

    int getPid();

    int getUid();
}
