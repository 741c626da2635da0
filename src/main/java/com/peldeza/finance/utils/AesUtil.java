/*
 * Generates random 16-character keys and turns strings into AES ciphertext and back. A key from
 * getKey, or any string whose UTF-8 form is 16 bytes, goes to both aesEncrypt and aesDecrypt. Text
 * encrypted with one key decrypts only with that same key.
 */
package com.peldeza.finance.utils;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding，密钥为16位字符串的UTF-8字节，密文为Base64（不换行）
 */
public class AesUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * 随机生成16位密钥
     */
    public static String getKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // Each of the 16 picks is uniform over the 62 ASCII letters and digits. The key is
            // therefore exactly 16 UTF-8 bytes, the length AES-128 takes.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static String aesEncrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are used directly as the raw AES key. A key whose byte length is
        // not 16, 24 or 32 makes init throw, and so does a key with multi-byte characters that
        // pushes it past those sizes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String aesDecrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), "UTF-8");
    }
}
