/*
 * Hashes strings for sending, as used for passwords.
 */
package com.jalnezo.hacommon.Util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1 {
    // 字符串的SHA1摘要，小写十六进制
    public static String hex_sha1(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // "%02x" gives exactly two digits per byte, negative ones included (-1 gives "ff",
                // 10 gives "0a"), so the result is always 40 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 is a required JDK algorithm, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
