/*
 * Returns the MD5 of a string's default-charset bytes as 32 lowercase hex characters; md5Sixteen
 * keeps characters 8 to 23. A missing MD5 provider is rethrown unchecked.
 */
package app.util;

import java.security.MessageDigest;

public class Md5Util {

    public Md5Util() {
    }

    public static String md5Sixteen(String str) {
        return md5Hex(str).substring(8, 24);
    }

    public static String md5Hex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] results = md.digest(str.getBytes());
            StringBuffer hexString = new StringBuffer();

            for(int i = 0; i < results.length; ++i) {
                // Masking gives 0 to 255, and values below 16 get a leading zero so every byte
                // takes two hex digits, e.g. 10 becomes "0a".
                int unsignedInt = results[i] & 255;
                if (unsignedInt < 16) {
                    hexString.append("0");
                }

                hexString.append(Integer.toHexString(unsignedInt));
            }

            return hexString.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
