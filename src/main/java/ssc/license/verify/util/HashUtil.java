/*
 * Hashes a string's bytes, encoded in the given charset, with MD5 or SHA-256 from the given
 * provider. The digest is returned as lowercase hex with two digits per byte, so MD5 gives 32
 * characters and SHA-256 gives 64.
 */
package ssc.license.verify.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * Hash util
 */
public class HashUtil {
    public static String getMD5(String data, String encoding, Provider provider) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest mdMD5 = MessageDigest.getInstance(Constants.MD5_ALGORITHM, provider);
        mdMD5.update(data.getBytes(encoding));

        StringBuffer sb = new StringBuffer();
        byte[] md5 = mdMD5.digest();

        for (int i = 0; i < md5.length; i++) {
            int v = md5[i] & 0xff;
            // Adding 256 forces three hex digits, so substring(1) keeps exactly two including any
            // leading zero, e.g. byte 0x0A gives 266, "10a", then "0a", and byte -1 gives 511,
            // "1ff", then "ff".
            v += 256;

            sb.append(Integer.toString(v, 16).substring(1));
        }

        return sb.toString();
    }

    public static String getSHA256(String data, String encoding, Provider provider) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest mdSHA256 = MessageDigest.getInstance(Constants.SHA_256_ALGORITHM, provider);
        mdSHA256.update(data.getBytes(encoding));

        StringBuffer sb = new StringBuffer();
        byte[] sha256 = mdSHA256.digest();

        for (int i = 0; i < sha256.length; i++) {
            int v = sha256[i] & 0xff;
            // Same zero-padding step as in getMD5.
            v += 256;

            sb.append(Integer.toString(v, 16).substring(1));
        }

        return sb.toString();
    }
}
