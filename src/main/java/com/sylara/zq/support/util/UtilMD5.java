/*
 * Computes the MD5 digest of a string as 32 lowercase hex characters, and can apply the hash
 * repeatedly. MD5Encode encodes the string to bytes, digests them, and hands the 16 resulting
 * bytes to byteArrayToHexString. That method turns each byte into two characters through
 * byteToHexString and HEX_DIGITS.
 */
package com.sylara.zq.support.util;

import java.security.MessageDigest;

/**
 * MD5进行加密
 */
public class UtilMD5 {

    private UtilMD5() {
    }

    /**
     * 功能：将输入字符串进行加密
     * @param str 将要进行加密的字符串
     * @param charEncoding 加密字符串的字符编码
     * @return String 返回加密后的字符串
     */
    public static String MD5Encode(String str, String charEncoding) {
        String res = null;
        try {
            res = new String(str);

            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] source = null;

            // A null or empty charEncoding uses the platform default charset. An unsupported name
            // throws, and the catch then returns the copied input instead of a hash; a null str
            // returns null.
            if (charEncoding == null || "".equals(charEncoding)) {
                source = res.getBytes();
                res = byteArrayToHexString(digest.digest(source));
            } else {
                source = res.getBytes(charEncoding);
                res = byteArrayToHexString(digest.digest(source));
            }
        } catch (Exception e) {}
        return res;
    }

    /**
	 * 功能：将输入字符串循环加密多次
	 * @param str 将要进行加密的字符串
	 * @param charEncoding 加密字符串的字符编码
	 * @param count 加密次数
	 * @return String 返回加密后的字符串
	 */
	public static String MD5EncodeCount(String str, String charEncoding,
			int count) {
		String res = str; 

		// Each round hashes the hex text of the previous round, not the raw digest; a count of 0
		// or less returns str unchanged.
		for (int index = 0; index < count; index++) {
			res = MD5Encode(res, charEncoding);

		}

		return res;
	}

    /**
     * 轮换字节数组为16进制字符串
     * @param b 字节数组
     * @return String
     */
    private static String byteArrayToHexString(byte[] b) {
    	StringBuffer resultSb = new StringBuffer();
        
        for (int i = 0; i < b.length; i++) {
        	resultSb.append(byteToHexString(b[i]));

          }
      return resultSb.toString();

    }
    /**
     * 字节转换为对应字符
     * @param b 字节
     * @return String
     */
    private static String byteToHexString(byte b) {
    int n = b;

      // Java bytes are signed, so negative values are shifted into 0..255; -1 becomes 255, which
      // prints as "ff".
      if (n < 0) {
        n = 256 + n;

      }

      // High nibble, then low nibble: 171 gives 10 and 11, which print as "ab".
      int d1 = n / 16;
      int d2 = n % 16;

      return HEX_DIGITS[d1] + HEX_DIGITS[d2];

    }

    private static final String[] HEX_DIGITS = {
    	"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c","d",
    		"e", "f"};
}
