/*
 * Android IInterface with two remote calls, each able to throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteStatusService extends IInterface {
    tc1 getConfig() throws RemoteException;
    int getStatus() throws RemoteException;
}
