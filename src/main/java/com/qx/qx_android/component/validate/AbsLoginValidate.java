/*
 * Base for login validators: holds the Context and the result code given at construction, leaving
 * validate and go to subclasses.
 */
package com.qx.qx_android.component.validate;

import android.content.Context;

/**
 * 登录拦截验证类的父类
 */

public abstract class AbsLoginValidate implements ILoginValidate{
    protected Context context;
    protected int resultCode;
    protected String resultMessage;

    public AbsLoginValidate(Context context,int resultCode) {
        this.context = context;
        this.resultCode = resultCode;
    }
}
