/*
 * A binder stub base for the certificates interface. asInterface returns null for a null binder,
 * the local object when the binder's local interface already implements CertificatesApi, and
 * otherwise a proxy that forwards calls through the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GoogleCertificatesApiStub extends BinderStub implements CertificatesApi {
    public static CertificatesApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
            if (queryLocalInterface instanceof CertificatesApi) {
                return (CertificatesApi) queryLocalInterface;
            } else {
                return new CertificatesApiProxy(binder);
            }
        }
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }
}
