package com.qx.qx_android.component.x5web;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qx.qx_android.Backend;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays a web page's part of the bridge: the page queues a message, asks for the
 * qxb_client_msg___QXB_QUEUE_HAS_MESSAGE_V1 resource (which the BridgeWebViewClient intercepts),
 * and gives the queue back when the view evaluates __QXBCJSBridgeObject.drainMessageQueue().
 * The answers are the scripts the view evaluates afterwards (onCallback / onInvokeCompleted / onInvokeError).
 * Test classes that use it run with @Config(shadows = WebPage.RecordingWebView.class).
 */
public class WebPage {

    /** Robolectric's ShadowWebView keeps only the last script and url; this one keeps them all. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        public final List<String> scripts = new ArrayList<>();
        public final List<ValueCallback<String>> callbacks = new ArrayList<>();
        public final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            super.loadUrl(url);
        }

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            callbacks.add(callback);
            super.evaluateJavascript(script, callback);
        }
    }

    private static final Pattern CALLBACK = Pattern.compile(
            "__QXBCJSBridgeObject\\.onCallback\\(\"([^\"]*)\",(.*)\\);$", Pattern.DOTALL);
    private static final Pattern ERROR = Pattern.compile(
            "__QXBCJSBridgeObject\\.onInvokeError\\(\"([^\"]*)\",(.*)\\);$", Pattern.DOTALL);

    public final X5BridgeWebView view;
    public final WebView system;
    private int nextId = 1;

    public WebPage(X5BridgeWebView view) {
        this.view = view;
        this.system = findSystemWebView(view);
    }

    private static WebView findSystemWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findSystemWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    public RecordingWebView shadow() {
        return (RecordingWebView) Shadow.extract(system);
    }

    public List<String> scripts() {
        return shadow().scripts;
    }

    public String lastLoadedUrl() {
        return shadow().getLastLoadedUrl();
    }

    /** Sends the page's call; returns its invoke id. */
    public String call(String methodName, String params) throws Exception {
        String invokeId = String.valueOf(nextId++);
        JSONObject message = new JSONObject();
        message.put("invokeId", invokeId);
        message.put("methodName", methodName);
        if (params != null) {
            message.put("methodParams", new JSONObject(params));
        }
        send(message.toString());
        return invokeId;
    }

    /** Hands the raw queue text over: signal, then answer the drain with it (as a JS string value). */
    public void send(String queue) {
        int before = scripts().size();
        WebViewClient client = shadow().getWebViewClient();
        client.shouldInterceptRequest(system, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://page.example/qxb_client_msg___QXB_QUEUE_HAS_MESSAGE_V1"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        Backend.idle();
        int drain = scripts().subList(before, scripts().size()).indexOf("javascript:__QXBCJSBridgeObject.drainMessageQueue();");
        if (drain < 0) {
            throw new AssertionError("the view did not drain the queue");
        }
        shadow().callbacks.get(before + drain).onReceiveValue(JSONObject.quote(queue));
        Backend.idle();
    }

    /** Idles the main looper until the page got an answer for invokeId (network replies come later). */
    public void await(String invokeId) throws Exception {
        Backend.waitFor(() -> completed(invokeId) || error(invokeId) != null);
    }

    /** Sends the page's call and waits for its answer, which must come; returns the answer's data. */
    public JSONObject ask(String method, String params) throws Exception {
        String id = call(method, params);
        await(id);
        assertTrue(method + " completed", completed(id));
        return answer(id);
    }

    public boolean completed(String invokeId) {
        return scripts().contains("javascript:__QXBCJSBridgeObject.onInvokeCompleted(" + invokeId + ");");
    }

    /** The data of the last onCallback the page received for invokeId, or null. */
    public JSONObject answer(String invokeId) throws Exception {
        String found = find(CALLBACK, invokeId);
        return found == null ? null : new JSONObject(found);
    }

    /** The error object of the last onInvokeError for invokeId, or null. */
    public String error(String invokeId) {
        return find(ERROR, invokeId);
    }

    private String find(Pattern pattern, String invokeId) {
        String found = null;
        for (String s : scripts()) {
            Matcher m = pattern.matcher(s);
            if (m.find() && m.group(1).equals(invokeId)) {
                found = m.group(2);
            }
        }
        return found;
    }
}
