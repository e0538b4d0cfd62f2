package unnamed;

import android.media.session.MediaSessionManager;

/** PeerInfo's form from API 28, where the platform's RemoteUserInfo names the caller. */
public final class PeerInfoImplApi28 extends PeerInfoImplBase {
    public PeerInfoImplApi28(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
    }

    public PeerInfoImplApi28(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }
}
