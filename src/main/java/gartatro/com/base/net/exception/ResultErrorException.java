/*
 * Carries a status code and message through RxJava's error channel; as a RuntimeException it needs
 * no throws declaration, and msg also serves as the exception message.
 */
package gartatro.com.base.net.exception;

/**
 * 请求失败的统一异常：服务端返回的非成功状态码，或网络/解析失败时的本地错误码
 * (-100 网络连接失败，-101 数据转换错误，-102 服务器响应错误)
 */
public class ResultErrorException extends RuntimeException {
    public int code;
    public String msg;

    public ResultErrorException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Includes the code, which the default Throwable text would leave out.
        return "ResultErrorException{code=" + code + ", msg='" + msg + "'}";
    }
}
