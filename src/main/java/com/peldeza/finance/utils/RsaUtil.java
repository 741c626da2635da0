/*
 * Builds an RSA public key from hexadecimal modulus and exponent strings held in a KeyBean. It
 * then encrypts a string with that key and returns the ciphertext as uppercase hexadecimal.
 */
package com.peldeza.finance.utils;

import android.util.Log;

import com.peldeza.finance.bean.KeyBean;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    public static String encrypt(KeyBean keyBean, String srcStringData) throws Exception {
        String modulus = keyBean.getResult().getModulus();
        String exponent = keyBean.getResult().getExponent();
        // Radix 16 parses the strings as hexadecimal, and any non-hex character throws
        // NumberFormatException.
        BigInteger bigIntegerModulus = new BigInteger(modulus, 16);
        BigInteger bigIntegerExponent = new BigInteger(exponent, 16);
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(bigIntegerModulus, bigIntegerExponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(rsaPublicKeySpec);
        // With PKCS#1 v1.5 padding, the UTF-8 bytes may be at most the modulus length minus 11,
        // e.g. 117 bytes for a 1024-bit key. The ciphertext is as long as the modulus, giving 256
        // hex characters for that key size.
        String string = byte2Hex(encryptByPublicKey(srcStringData.getBytes("UTF-8"), publicKey));
        Log.e("LOG_TAG", string);
        return string;
    }


    private static byte[] encryptByPublicKey(byte[] stringDataBytes, PublicKey publicKey)
            throws Exception {
        // PKCS#1 v1.5 padding is named, so no provider falls back to raw RSA without padding.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(stringDataBytes);
    }

    private static final byte[] hex = "0123456789ABCDEF".getBytes();


    public static String byte2Hex(byte[] b) // 二进制转字符串
    {
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            // Shifting sign-extends negative bytes, so the mask is needed. For 0xFF (-1), -1 >> 4
            // is -1, and & 0x0f gives 15, which maps to 'F'.
            buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hex[b[i] & 0x0f];
        }
        return new String(buff);
    }

}
