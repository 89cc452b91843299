/*
 * Web view that hosts the page-to-native bridge. On creation it installs the chrome and page
 * clients. When the page client sees the queue marker it calls flushMessageQueue, which runs the
 * page's drainMessageQueue and passes the returned text to generateMessages. Each parsed message
 * is checked for an invoke id, a method name and a known method; its id is stored by method name,
 * and its params go to the handler registered under that name. Replies go back as javascript:
 * calls built by dispatchMessage, invokeCompete and invokeError.
 */
package com.qx.qx_android.component.x5web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.qx.qx_android.component.x5web.bean.JSError;
import com.qx.qx_android.component.x5web.callback.BridgeHandler;
import com.qx.qx_android.component.x5web.callback.CallBackFunction;
import com.qx.qx_android.component.x5web.callback.DefaultHandler;
import com.qx.qx_android.component.x5web.tools.X5WebViewTools;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import gartatro.com.base.componets.WeakHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

public class X5BridgeWebView extends WebView {

    /**
     * 这个对象是为了保存JS回调id用的
     */
    Map<String, String> invokeIds = new HashMap<>();


    /**
     * 注册JS发送给Android这边的消息处理类
     */

    Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    BridgeHandler defaultHandler = new DefaultHandler();

    WeakHandler handler = new WeakHandler();

    /**
     * Kept so onPageFinish and setOnX5ChromeClientListener can reach the listener after
     * construction.
     */
    private X5BridgeWebChromeClient chromeClient;


    public X5BridgeWebView(Context context) {
        super(context);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    /**
     * All three constructors run this, so both clients are installed and chromeClient is set once
     * construction ends.
     */
    private void init() {

        if (getX5WebViewExtension() != null) {
            getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setBackgroundColor(getResources().getColor(android.R.color.white));
        chromeClient = generateWebChromeClient();
        setWebChromeClient(chromeClient);
        setWebViewClient(generateWebViewClient());


    }

    private X5BridgeWebChromeClient generateWebChromeClient() {
        return new X5BridgeWebChromeClient(this);
    }

    private WebViewClient generateWebViewClient() {
        return new BridgeWebViewClient(this);
    }


    /*
    * 这个方法负责将webview中的消息打捞到Native中来，进行对应的操作
    * */
    void flushMessageQueue() {
        // The drain is posted through handler instead of being run directly inside the
        // interception callback, which Android's WebView invokes off the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The value passed back is the script's result encoded as a JSON string, hence the
                // unescaping in generateMessages.
                evaluateJavascript("javascript:__QXBCJSBridgeObject.drainMessageQueue();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        generateMessages(s);
                    }
                });
            }
        });

    }

    /**
     * Null or empty input returns at once; any exception escaping the steps below is caught and
     * dropped.
     */
    void generateMessages(String message) {
        try {
            if (TextUtils.isEmpty(message))
                return;
            // Undoes the JSON-string escaping, e.g. a backslash-escaped "invokeId" becomes plain
            // "invokeId"; the quotes still wrapping the whole value are later cut off by Message,
            // which keeps only the text between the outer braces.
            message = StringEscapeUtils.unescapeJavaScript(message);
            List<Message> messages;
            Message m;
            // A payload holding the separator is a batch, and a failing message skips only itself;
            // otherwise one message is handled and a failure ends the call.
            if (message.contains(("__QXB_MESSAGE_SEPARATOR_V1"))) {
                try {
                    messages = Message.toList(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (messages == null || messages.size() == 0) {
                    return;
                }
                for (int i = 0; i < messages.size(); i++) {

                    m = messages.get(i);


                    // Checks run in this order: a missing invoke id sends error 100101 addressed
                    // to "-1", since there is no id to answer; a missing method name sends 100102
                    // to the message's id; checkMethod returning 1 sends 100201.
                    if (m.getInvokeId() == null || m.getInvokeId().trim().equals("")) {
                        invokeError("-1", new JSError(100101,
                                "通信消息中缺少回调函数的ID").toJson());
                        continue;
                    }

                    if (m.getMethodName() == null || m.getMethodName().trim().equals("")) {
                        invokeError(m.getInvokeId(), new JSError(100102,
                                "通信消息中缺少JS方法名称").toJson());
                        continue;
                    }

                    /** 如果JS方法没有对应的Native实现 则会回调一个错误信息*/
                    if (X5WebViewTools.checkMethod(m.getMethodName()) == 1) {

                        invokeError(m.getInvokeId(), new JSError(100201,
                                "JS方法没有对应的Native实现").toJson());
                        continue;
                    }

                    // 按JS方法名称保存回调id

                    invokeIds.put(m.getMethodName(), m.getInvokeId());

                    BridgeHandler handler = null;
                    // 根据当前JS方法的名称查询对应的Native方法
                    if (!TextUtils.isEmpty(m.getMethodName())) {

                        // When no handler is registered under the name, nothing is called and no
                        // error goes back, though the id is already stored above.
                        handler = messageHandlers.get(m.getMethodName());

                    } else {
                        handler = defaultHandler;
                    }

                    if (handler != null)
                        handler.handler(m.getMethodParams(), new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {

                                // 这里可以回调JS

                            }
                        });
                }
            } else {
                //  处理只有一个请求的消息

                m = Message.toObject(message);

                // Same checks and error codes as the batch path, but each failure returns.
                if (m.getInvokeId() == null || m.getInvokeId().trim().equals("")) {
                    invokeError("-1", new JSError(100101,
                            "通信消息中缺少回调函数的ID").toJson());
                    return;
                }

                if (m.getMethodName() == null || m.getMethodName().trim().equals("")) {
                    invokeError(m.getInvokeId(), new JSError(100102,
                            "通信消息中缺少JS方法名称").toJson());
                    return;
                }

                /** 如果JS方法没有对应的Native实现 则会回调一个错误信息*/
                if (X5WebViewTools.checkMethod(m.getMethodName()) == 1) {

                    invokeError(m.getInvokeId(), new JSError(100201,
                            "JS方法没有对应的Native实现").toJson());
                    return;
                }

                // 按JS方法名称保存回调id

                invokeIds.put(m.getMethodName(), m.getInvokeId());

                BridgeHandler handler;
                // 根据当前JS方法的名称查询对应的Native方法
                if (!TextUtils.isEmpty(m.getMethodName())) {

                    handler = messageHandlers.get(m.getMethodName());

                } else {
                    handler = defaultHandler;
                }

                if (handler != null)
                    handler.handler(m.getMethodParams(), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                            // 这里可以回调JS

                        }
                    });
            }

        } catch (Exception e) {

        }
    }

    /**
     * 注册处理类（JS调用Native的处理类）
     *
     * @param methodName
     * @param handler
     */
    public void registerHandler(String methodName, BridgeHandler handler) {
        // A null handler is ignored; registering a name again replaces the earlier handler.
        if (handler != null)
            messageHandlers.put(methodName, handler);

    }

    /**
     * 调用JS的处理类 并将结果返回到Webview页面
     *
     * @param methodName webview中的JS方法名称
     * @param data       传递给JS的参数数据
     */
    public void dispatchMessage(String methodName, String data) {


        // methodName is placed inside quotes but data is inserted as-is, so data must be a
        // JavaScript expression; e.g. name m with data {"a":1} runs
        // __QXBCJSBridgeObject.onCallback("m",{"a":1}).
        evaluateJavascript(String.format("javascript:__QXBCJSBridgeObject.onCallback(\"%s\",%s);", methodName, data), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.d("dispatchMessage", "dispatchMessage " + s);
            }
        });
    }

    /**
     * 执行完成的回调
     *
     * @param data
     */
    public void invokeCompete(String data) {
        // data forms the whole argument and is inserted unquoted.
        evaluateJavascript(String.format("javascript:__QXBCJSBridgeObject.onInvokeCompleted(%s);", data), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    /**
     * 执行错误的回调
     *
     * @param invokeId
     * @param errorMessage
     */
    public void invokeError(String invokeId, String errorMessage) {
        // invokeId is quoted while errorMessage is inserted unquoted, which is why callers pass
        // JSError JSON; e.g. id 7 gives onInvokeError("7",{...}).
        evaluateJavascript(String.format("javascript:__QXBCJSBridgeObject.onInvokeError(\"%s\",%s);", invokeId, errorMessage), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }


    /**
     * Returns the id stored for the latest checked message naming this method, or null if none has
     * arrived.
     */
    public String getInvokeId(String methodName) {
        return invokeIds.get(methodName);
    }

    /**
     * Called by the page client when loading finishes; reports progress 100 to the listener if one
     * is set.
     */
    public void onPageFinish() {
        if (chromeClient != null && chromeClient.getOnX5ChromeClientListener() != null) {
            chromeClient.getOnX5ChromeClientListener().onProgressChange(100);
        }
    }

    /**
     * 设置WebChromeClient的处理回调接口
     * @param onX5ChromeClientListener 处理回调
     */
    public void setOnX5ChromeClientListener(X5BridgeWebChromeClient.onX5ChromeClientListener onX5ChromeClientListener) {
        if (chromeClient != null) {
            chromeClient.setOnX5ChromeClientListener(onX5ChromeClientListener);
        }
    }
}
