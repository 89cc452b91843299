package com.qx.qx_android.http.bean;

/**
 * 接口返回的数据类型，客户端不读取其中字段
 */
public class Equity {
}
