/*
 * Validator contract: judge a result code, then act on the outcome through go().
 */
package com.qx.qx_android.component.validate;

public interface ILoginValidate {

    /**
     * 验证结果
     * @param resultCode
     */

    boolean validate(int resultCode);

    /**
     * 根据验证结果执行对应的不同的操作
     */

    void go();


}
