/*
 * Holds the bridge's string constants: a trigger token, a message separator and javascript: URL
 * templates whose %s slots take values before loading. For example, INVOKE_COMPLETE with {"ok":1}
 * in its slot reads javascript:__QXBCJSBridgeObject.onInvokeCompleted({"ok":1});, so that value
 * must already be valid script.
 */
package com.qx.qx_android.component.x5web.tools;

public class BridgeUtil {
    public static final String YY_OVERRIDE_SCHEMA = "qxb_client_msg___QXB_QUEUE_HAS_MESSAGE_V1";// 触发协议

    public static final String INVOKE_ERROR = "javascript:__QXBCJSBridgeObject.onInvokeError(\"%s\",%s);";//调用异常

    public static final String INVOKE_COMPLETE = "javascript:__QXBCJSBridgeObject.onInvokeCompleted(%s);";//调用成功

    public static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:__QXBCJSBridgeObject.onCallback(\"%s\",%s);";

    public static final String FETCH_QUEUE_FROM_JAVA = "javascript:__QXBCJSBridgeObject.drainMessageQueue();";

    public static final String TRIGGER_EVENT = "javascript:qxbapi.triggerEvent(\"qxb.configSystemInfo\", %s);";//系统配置

    public static final String JAVASCRIPT_STR = "javascript:";

    public static final String SPLIT_MARK = "__QXB_MESSAGE_SEPARATOR_V1";//分割符号

}
