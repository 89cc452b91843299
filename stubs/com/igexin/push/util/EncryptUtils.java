// Stand-in for the GeTui push SDK (not served by any registry): only the members this program calls.
package com.igexin.push.util;

public class EncryptUtils {

    /**
     * 本机没有推送的密钥，字节原样返回。
     */
    public static byte[] getBytesEncrypted(byte[] data) {
        return data;
    }
}
