package unnamed;

import android.text.TextUtils;

import java.util.Objects;

/** PeerInfo's form below API 28: the package, pid and uid as given. */
public class PeerInfoImplBase implements PeerInfoImpl {
    private final String packageName;
    private final int pid;
    private final int uid;

    public PeerInfoImplBase(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getPid() {
        return pid;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeerInfoImplBase)) {
            return false;
        }
        PeerInfoImplBase other = (PeerInfoImplBase) obj;
        return pid == other.pid && uid == other.uid && TextUtils.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, pid, uid);
    }
}
