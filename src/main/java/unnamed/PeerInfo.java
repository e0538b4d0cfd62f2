/*
 * Identifies a peer by package name, pid and uid through an implementation chosen by platform
 * level, and bases equality and hashing entirely on that implementation.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.os.Build;

public final class PeerInfo {
    public final PeerInfoImpl impl;

    public PeerInfo(String packageName, int pid, int uid) {
        // API 28 and later get PeerInfoImplApi28; earlier releases get PeerInfoImplBase.
        if (Build.VERSION.SDK_INT >= 28) {
            impl = new PeerInfoImplApi28(packageName, pid, uid);
        } else {
            impl = new PeerInfoImplBase(packageName, pid, uid);
        }
    }

    /**
     * This path always builds PeerInfoImplApi28.
     */
    public PeerInfo(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        this.impl = new PeerInfoImplApi28(remoteUserInfo);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PeerInfo) {
            return this.impl.equals(((PeerInfo) obj).impl);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }
}
