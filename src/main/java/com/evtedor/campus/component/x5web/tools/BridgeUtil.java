/*
 * Holds the bridge's fixed strings: the message separator, a scheme marker, and javascript:
 * templates for String.format. Arguments filling unquoted %s slots are spliced in verbatim, so
 * callers must pass ready JavaScript literals.
 */
package com.evtedor.campus.component.x5web.tools;

public class BridgeUtil {
    public final static String JAVASCRIPT_STR = "javascript:";
    public final static String SPLIT_MARK = "__QXB_MESSAGE_SEPARATOR_V1";
    public final static String YY_OVERRIDE_SCHEMA = "qxb_client_msg___QXB_QUEUE_HAS_MESSAGE_V1";
    public final static String FETCH_QUEUE_FROM_JAVA = "javascript:__QXBCJSBridgeObject.drainMessageQueue();";
    public final static String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:__QXBCJSBridgeObject.onCallback(\"%s\",%s);";
    public final static String INVOKE_COMPLETE ="javascript:__QXBCJSBridgeObject.onInvokeCompleted(%s);";
    public final static String TRIGGER_EVENT = "javascript:qxbapi.triggerEvent(\"qxb.configSystemInfo\", %s);";
    public final static String INVOKE_ERROR = "javascript:__QXBCJSBridgeObject.onInvokeError(%s,%s);";
}
