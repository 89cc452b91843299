/*
 * Parses the JSON text returned by the page's bridge into Message objects. toObject reads one
 * payload and toList splits a batch on the separator marker. Both cut each piece down to the span
 * from its first { to its last } before parsing, so quotes or other text around the object are
 * ignored. Only invokeId, methodName and methodParams are filled from input, with null for any
 * absent key.
 */
package com.qx.qx_android.component.x5web;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Message {

    /**
     * JSON keys read by the parsers and written by toJson.
     */
    private static final String INVOKE_ID = "invokeId";
    private static final String METHOD_NAME = "methodName";
    private static final String DATA_STR = "data";
    private static final String METHOD_PARAMS = "methodParams";
    private static final String RESPONSE_DATA_STR = "responseData";
    private static final String HANDLER_NAME_STR = "handlerName";

    private String invokeId;// webview传回的JS回调的id

    /**
     * 需要调用的JS Native 方法名称
     */
    private String methodName;

    /**
     * JS 调用 Native 方法的数据
     * 二次序列化之后才能获取object
     */
    private String methodParams;

    /**
     * responseId and responseData are filled only through setters; neither parser reads them, and
     * toJson writes only responseData.
     */
    private String responseId;

    private String responseData;

    public String getInvokeId() {
        return invokeId;
    }

    public void setInvokeId(String invokeId) {
        this.invokeId = invokeId;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodParams() {
        return methodParams;
    }

    public void setMethodParams(String methodParams) {
        this.methodParams = methodParams;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    /**
     * Never returns null: input lacking either brace, a null string, or a parse failure yields a
     * Message whose fields are null or set only as far as parsing got. E.g. a quoted string
     * wrapping an object with invokeId 7 is trimmed to the braces and gives invokeId "7" and
     * methodName null.
     */
    public static Message toObject(String jsonStr) {
        Message m = new Message();
        try {
            JSONObject jsonObject;

            if (jsonStr.contains("{") && jsonStr.contains("}")) {
                jsonObject = new JSONObject(jsonStr.substring(jsonStr.indexOf("{"), jsonStr.lastIndexOf("}") + 1));
            } else
                return m;

            m.setInvokeId(jsonObject.has(INVOKE_ID) ? jsonObject.getString(INVOKE_ID) : null);
            m.setMethodName(jsonObject.has(METHOD_NAME) ? jsonObject.getString(METHOD_NAME) : null);
            String params = jsonObject.has(METHOD_PARAMS) ? jsonObject.getString(METHOD_PARAMS) : null;
            m.setMethodParams(params);
        } catch (Exception e) {
            e.printStackTrace();
            return m;
        }
        return m;
    }

    /**
     * Unlike toObject, a segment with no braces or one that fails to parse is skipped rather than
     * added as an empty message. E.g. A__QXB_MESSAGE_SEPARATOR_V1B, where A parses and B has no
     * braces, gives a one-element list. A null listStr throws, since split runs before any try.
     */
    public static List<Message> toList(String listStr) {
        List<Message> list = new ArrayList<>();


        String[] jsons = listStr.split("__QXB_MESSAGE_SEPARATOR_V1");

        for (int i = 0; i < jsons.length; i++) {
            Message m = new Message();
            try {
                String jsonStr = jsons[i];
                JSONObject jsonObject;

                if (jsonStr.contains("{") && jsonStr.contains("}")) {
                    jsonObject = new JSONObject(jsonStr.substring(jsonStr.indexOf("{"), jsonStr.lastIndexOf("}") + 1));
                } else
                    continue;

                m.setInvokeId(jsonObject.has(INVOKE_ID) ? jsonObject.getString(INVOKE_ID) : null);
                m.setMethodName(jsonObject.has(METHOD_NAME) ? jsonObject.getString(METHOD_NAME) : null);
                String params = jsonObject.has(METHOD_PARAMS) ? jsonObject.getString(METHOD_PARAMS) : null;
                m.setMethodParams(params);
                list.add(m);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        return list;
    }

    /**
     * Android's org.json removes a key when it is put with null, so absent fields are left out;
     * returns null if building the object fails.
     */
    private String toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put(INVOKE_ID, getInvokeId());
            jo.put(METHOD_NAME, getMethodName());
            jo.put(RESPONSE_DATA_STR, getResponseData());
            return jo.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
}
