package app.oaid;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names and keys derived from file paths: the disguised name of a file in the vault, the key a
 * song is matched by, and the one-way encoding of device ids.
 */
public final class FileKeyHelper {
    /**
     * Appended to the origin path to form the vault name. Readers strip exactly 15 characters
     * (LoadFilesCoroutine, ExportOutFileJob), so its length must stay 15.
     */
    public static final String PRIVACY_SUFFIX = ".privacy-hidden";

    private FileKeyHelper() {
    }

    /** Vault name of a file: its origin path with the suffix, so the type is no longer visible. */
    public static String privacyFileName(String originPath) {
        return originPath + PRIVACY_SUFFIX;
    }

    /** Stable key of a file path; the same path always gives the same key. */
    public static String getKey(String path) {
        return encode(path);
    }

    /** Lower-case hex MD5 of the text, so the stored value does not reveal the input. */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform ships MD5.
            throw new IllegalStateException(e);
        }
    }
}
