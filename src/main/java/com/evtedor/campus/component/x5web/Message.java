/*
 * Bridge message passed as JSON between page script and native code. Incoming text is parsed by
 * toObject for a single message, or by toList for several joined by a separator token. Each one
 * reads invokeId, methodName and methodParams from the span between the first '{' and the last
 * '}'. toJson builds the reply from invokeId, methodName and responseData.
 */
package com.evtedor.campus.component.x5web;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Message {

    /**
     * JSON key names used by the parse and serialise methods below.
     */
    private final static String INVOKE_ID = "invokeId" ;//回调ID
    private final static String METHOD_NAME = "methodName";  //方法名
    private final static String METHOD_PARAMS = "methodParams";  //参数
    private final static String DATA_STR = "data";
    private final static String HANDLER_NAME_STR = "handlerName";
    private final static String RESPONSE_DATA_STR = "responseData";

    private String invokeId;//回调ID
    private String methodName;  //方法名
    private String methodParams;  //参数
    /**
     * Not written by toJson.
     */
    private String responseId;//回调ID
    private String responseData;//原始返回数据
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

    public static Message toObject(String jsonStr){
        Message m = new Message();
        try {
            // Trims text around the object: "x{...}y" parses as "{...}". With no '{', indexOf
            // gives -1 and substring throws StringIndexOutOfBoundsException, which this method
            // does not catch.
            JSONObject jsonObject = new JSONObject(jsonStr.substring(jsonStr.indexOf("{"), jsonStr.lastIndexOf("}") + 1));
            // A missing key leaves its field null.
            m.setInvokeId(jsonObject.has(INVOKE_ID)?jsonObject.getString(INVOKE_ID):null);
            m.setMethodName( jsonObject.has(METHOD_NAME)?jsonObject.getString(METHOD_NAME):null );
            m.setMethodParams( jsonObject.has(METHOD_PARAMS)?jsonObject.getString(METHOD_PARAMS):null );

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return m;

    }

    public static List<Message> toList(String messageArray) {
        List<Message> returnList = new ArrayList<Message>();

        // split takes a regex, but the separator has only letters and underscores so it matches
        // literally; trailing empty pieces are dropped.
        String[] strs = messageArray.split("__QXB_MESSAGE_SEPARATOR_V1");

        for(int i = 0; i < strs.length; i++) {
            Message m = new Message();
            String jsonStr = strs[i];

            try {
                // A piece without braces or with bad JSON is caught and skipped, so
                // "A<separator>B" with only A valid yields a one-element list.
                JSONObject jsonObject = new JSONObject(jsonStr.substring(jsonStr.indexOf("{"), jsonStr.lastIndexOf("}") + 1));

                m.setInvokeId(jsonObject.has(INVOKE_ID)?jsonObject.getString(INVOKE_ID):null);
                m.setMethodName(jsonObject.has(METHOD_NAME)?jsonObject.getString(METHOD_NAME):null);
                m.setMethodParams(jsonObject.has (METHOD_PARAMS)?jsonObject.getString (METHOD_PARAMS):null);

                returnList.add(m);
            } catch (JSONException | StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return returnList;
    }

    /**
     * A null field is left out of the output, since put with a null value removes the key.
     */
    public String toJson(){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(INVOKE_ID,getInvokeId());
            jsonObject.put( METHOD_NAME ,getMethodName() );
            jsonObject.put(RESPONSE_DATA_STR, getResponseData());
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null, not partial JSON, if building fails.
            return null;
        }
        return jsonObject.toString();
    }

}
