/*
 * Turns an encoded constant into plain text: Base64 decode, read the bytes as UTF-8, then XOR each
 * character with the key from Native.getHashKey.
 */
package com.mingle.ndk;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class NativeCryptHelper {
    public static String decode(String s) {
        byte[] decoded = Base64.decode(s, Base64.DEFAULT);
        return xorDecrypt(new String(decoded, StandardCharsets.UTF_8), Native.getInstance().getHashKey().toCharArray());
    }

    private static String xorDecrypt(String msg, char[] key) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < msg.length(); i++) {
            // The key repeats cyclically, so message character i uses key character i %
            // key.length.
            int t = msg.charAt(i) ^ key[i % key.length];
            res.append((char) t);
        }

        return res.toString();
    }
}
