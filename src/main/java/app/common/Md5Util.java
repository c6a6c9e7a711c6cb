/*
 * Hashes a string with MD5 and returns it as 32 lowercase hex digits.
 */
package app.common;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	
	public static String md5(String inputStr) {

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
        md5.update(inputStr.getBytes());
        byte[] digest = md5.digest();// 16位的byte数组,128bit
        BigInteger bi = new BigInteger(1, digest);
        String hex = bi.toString(16);

        // BigInteger drops leading zeros, e.g. a digest starting 0x0a prints 31 digits, so zeros
        // are added back to reach 32.
        while (hex.length() < 32) {
            hex = "0" + hex;
        }

        return hex;
    }
	
}
