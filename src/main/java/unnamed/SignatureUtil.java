/*
 * Computes the SHA-1 digest of an installed package's signing certificate, using a helper that
 * obtains a MessageDigest by algorithm name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureUtil {
    @Deprecated
    public static byte[] getPackageSha1(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures.
        PackageInfo packageInfo = PackageInfoSource.of(context).getPackageInfo(packageName, 64);
        Signature[] signatureArr = packageInfo.signatures;
        // Only a package with exactly one signature is hashed; no signatures, several signatures
        // or a missing SHA1 digest all return null.
        if (signatureArr != null && signatureArr.length == 1) {
            MessageDigest messageDigest = getMessageDigest("SHA1");
            if (messageDigest != null) {
                return messageDigest.digest(packageInfo.signatures[0].toByteArray());
            }
        }
        return null;
    }

    public static MessageDigest getMessageDigest(String algorithm) {
        // The lookup is tried twice; if both attempts throw NoSuchAlgorithmException, the method
        // returns null instead of throwing.
        for (int loops = 0; loops < 2; loops++) {
            try {
                MessageDigest instance = MessageDigest.getInstance(algorithm);
                if (instance != null) {
                    return instance;
                }
            } catch (NoSuchAlgorithmException e) {
            }
        }
        return null;
    }
}
