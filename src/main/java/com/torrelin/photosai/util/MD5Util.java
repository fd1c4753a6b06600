/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 32-character lowercase hex digest, or
 * null if hashing fails, including for a null key.
 */
package com.torrelin.photosai.util;

import java.security.MessageDigest;

public class MD5Util {

    public static String MD5(String key) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(key.getBytes("utf-8"));

            StringBuffer hex = new StringBuffer();

            for (byte b : digest) {
                // Masking turns byte -1 into 255, so it prints "ff"; %02x pads 10 to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
