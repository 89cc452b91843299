/*
 * Base for ILoginValidate implementations, holding the context and result code given at
 * construction; resultMessage is left for subclasses.
 */
package com.evtedor.campus.component.validate;

import android.content.Context;

public abstract class AbsLoginValidate implements ILoginValidate {
    protected Context context;
    // 验证返回结果
    protected int resultCode;
    protected String resultMessage;

    public AbsLoginValidate(Context context,int resultCode){
        this.context = context;
        this.resultCode = resultCode;
    }
}
