package gartatro.com.base.net.model;

/**
 * 接口返回的统一外层结构：code 状态码，msg 提示信息，data 数据
 */
public class BaseModel<T> {
    public int code;
    public String msg;
    public T data;
}
