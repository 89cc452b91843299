/*
 * Hosts web pages and carries a two-way JavaScript bridge. flushMessageQueue evaluates the page's
 * drain script and passes the returned text to generateMessages. That method records each call's
 * invoke id by method name and hands its params to the handler registered under that name. Replies
 * go back through dispatchMessage, invokeCompete and invokeError, which fill BridgeUtil templates
 * and evaluate them. invokeIds and messageHandlers are the shared state, so a handler must be
 * registered before its call is drained.
 */
package com.evtedor.campus.component.x5web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.orhanobut.logger.Logger;
import com.evtedor.campus.component.x5web.callback.BridgeHandler;
import com.evtedor.campus.component.x5web.callback.CallBackFunction;
import com.evtedor.campus.component.x5web.callback.DefaultHandler;
import com.evtedor.campus.component.x5web.tools.BridgeUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import gartatro.com.base.componets.WeakHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

public class X5BridgeWebView extends WebView {

    private X5BridgeWebChromeClient chromeClient;
    /**
     * Latest invoke id per method name; a second call to the same method overwrites the earlier
     * id, and nothing in this class removes entries.
     */
    Map<String, String> invokeIds = new HashMap<>();
    /**
     * Handlers looked up by exact method name; registering a name again replaces the earlier
     * handler.
     */
    Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Used only for messages whose method name is null or empty.
     */
    BridgeHandler defaultHandler = new DefaultHandler();
    WeakHandler handler = new WeakHandler();


    public X5BridgeWebView(Context context) {
        super(context);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (this.getX5WebViewExtension() != null) {
            this.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        this.setBackgroundColor(this.getResources().getColor(android.R.color.white));
        chromeClient =generateWebChromeClient();
        setWebChromeClient(chromeClient);
        setWebViewClient(generateWebViewClient());

    }

    private X5BridgeWebChromeClient generateWebChromeClient() {
        return new X5BridgeWebChromeClient(this);
    }


    private WebViewClient generateWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    /**
     * 主动调用js，刷新队列消息内容
     */
    void flushMessageQueue() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Asks the page script to hand over its pending queue; the string result arrives
                // asynchronously in the callback and is parsed there.
                X5BridgeWebView.this.evaluateJavascript("javascript:__QXBCJSBridgeObject.drainMessageQueue();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger.d(value);
                        generateMessages(value);
                    }
                });
            }
        });
    }

    /**
     * Accepts either one serialized message or several joined by SPLIT_MARK; empty input or a
     * parse failure drops the whole text without calling any handler.
     */
    void generateMessages(String informs) {

        if (TextUtils.isEmpty(informs)) {
            return;
        }

        // The evaluated value comes back JavaScript-escaped, so escapes are undone before the
        // separator test and parsing.
        String messages = StringEscapeUtils.unescapeJavaScript(informs);
        if(messages.contains(BridgeUtil.SPLIT_MARK)){
            List<Message> msgs = null;
            try {
                msgs = Message.toList(messages);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (msgs == null || msgs.size() == 0) {
                return;
            }
            for (int i = 0; i < msgs.size(); i++) {
                Message m = msgs.get(i);
                // Recorded before dispatch so a handler can fetch this call's id through
                // getInvokeId while it runs.
                invokeIds.put(m.getMethodName(),m.getInvokeId());
                BridgeHandler messageHandler = null;
                if (!TextUtils.isEmpty(m.getMethodName())) {
                    messageHandler = messageHandlers.get(m.getMethodName());
                } else {
                    messageHandler = defaultHandler;
                }
                // A non-empty name with no registered handler finds null here, so that message is
                // silently skipped.
                if (messageHandler != null) {
                    messageHandler.handler(m.getMethodParams(), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
                }
            }
        }else{
            Message m;
            try {
                m = Message.toObject(messages);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            invokeIds.put(m.getMethodName(),m.getInvokeId());
            BridgeHandler messageHandler = null;
            if (!TextUtils.isEmpty(m.getMethodName())) {
                messageHandler = messageHandlers.get(m.getMethodName());
            } else {
                messageHandler = defaultHandler;
            }
            if (messageHandler != null) {
                messageHandler.handler(m.getMethodParams(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        }


    }

    /**
     * A null handler is ignored, leaving any existing registration for that name in place.
     */
    public void registerHandler(String methodName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(methodName, handler);
        }
    }


    /**
     * Calls onCallback with the method name quoted by the template and msg inserted raw, so msg
     * must already be JavaScript, such as a JSON object or quoted string.
     */
    public void dispatchMessage(String methodName,String msg) {
        evaluateJavascript(String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, methodName,msg), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    /**
     * The result is inserted raw into onInvokeCompleted, so it must be valid JavaScript, e.g. a
     * JSON object string.
     */
    public void invokeCompete(String result) {
        evaluateJavascript(String.format(BridgeUtil.INVOKE_COMPLETE, result), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    /**
     * Both arguments go unquoted into onInvokeError, so a string id or message has to arrive
     * already quoted.
     */
    public void invokeError(String invokeId, String errmsg) {
        evaluateJavascript(String.format(BridgeUtil.INVOKE_ERROR, invokeId,errmsg), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    public String getInvokeId(String method){
        return invokeIds.get(method);
    }

    public void onPageFinish() {
        if (chromeClient!=null && chromeClient.getOnX5ChromeClientListener()!=null){
            chromeClient.getOnX5ChromeClientListener().onProgressChange(100);
        }


    }


    /**
     * Does nothing if the chrome client is missing; init always sets it, so after construction the
     * listener is forwarded.
     */
    public void setOnX5ChromeClientListener(X5BridgeWebChromeClient.onX5ChromeClientListener listener) {
        if (chromeClient!=null){
            chromeClient.setOnX5ChromeClientListener(listener);
        }
    }

}
