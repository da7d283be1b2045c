package app.ui.util;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.lordara.bloomadtool.App;

import java.security.MessageDigest;

/**
 * Fingerprints of an installed package's signing certificate.
 */
public final class SignatureUtils {

    /**
     * The digest of the package's first signing certificate in the given algorithm, as upper-case
     * hex pairs joined by colons; empty when the package or its signature can't be read.
     */
    public static String getSignatureHash(String packageName, String algorithm) {
        try {
            // Only the first certificate counts. A null or empty signatures array throws here and
            // falls into the catch.
            Signature[] signatures = App.AppHolder.getInstance().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The colon goes before every pair but the first.
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // Each byte becomes two upper-case digits, so 0x0A gives "0A". A 16-byte MD5 gives
                // 16 pairs with 15 colons, 47 characters in all.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, an unknown algorithm name included, yields an empty string instead of
            // an exception.
            return "";
        }
    }
}
