// Stand-in for the GeTui push SDK (not served by any registry): only the members this program calls.
package com.igexin.push.core;

/**
 * 推送运行时的共享状态。
 */
public class f {

    public static String r = "";
    public static String w = "";
    public static String y = "";
    public static String z = "";
    public static String A = "";
    public static String N = "";

    public static long q_3;
    public static long G;
    public static long H;
    public static long K;
    public static long L;
    public static long M;
    public static long O;
    public static long P;
    public static long R;
    public static long T;
    public static long aE;
}
