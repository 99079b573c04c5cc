package com.sylara.zq.support.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request parameters: AES/CBC/PKCS5Padding, Base64 without line breaks.
 */
public class AESUtils {
    private static final String KEY = "syhoviJsHmwTcw12";
    private static final String IV = "sylaraZqAesIv016";

    public static String encryptData(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV are the UTF-8 bytes of 16-character strings. 16 bytes gives AES-128 and
        // matches the CBC block size; any other length makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        // NO_WRAP keeps line breaks out of the encoded parameter.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
