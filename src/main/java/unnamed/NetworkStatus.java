package unnamed;

/** The device's network as NetworkUtils reads it: whether it is connected, and the carrier's name. */
public final class NetworkStatus {
    public final boolean connected;
    public final String operatorName;

    public NetworkStatus(boolean connected, String operatorName) {
        this.connected = connected;
        this.operatorName = operatorName;
    }
}
