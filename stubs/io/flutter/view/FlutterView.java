// Stand-in for the Flutter v1 embedding (not served by any registry): only the members this program calls.
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 放 Flutter 页面的视图，同时是各通道的 messenger。引擎不能在这里运行，页面是空的；
 * 通道的处理者按通道名留在这里，callFromDart / listenFromDart 像引擎那样把 Dart 端的
 * 调用与监听交给它们，并记下它们的回复与事件。
 */
public class FlutterView extends FrameLayout implements BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> methodCallHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private String initialRoute;
    private final FlutterPluginRegistry pluginRegistry;

    public FlutterView(Context context) {
        super(context);
        // A context that is not an Activity gives the registry a null activity in this stub,
        // whereas the real FlutterView throws IllegalArgumentException for such a context.
        pluginRegistry = new FlutterPluginRegistry(context instanceof Activity ? (Activity) context : null, this);
    }

    /**
     * 这个视图的插件登记处，插件在上面拿到宿主 Activity 和本视图。
     */
    public FlutterPluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }

    public void setInitialRoute(String route) {
        // The route is only stored here, while the real view sends it to Dart over its navigation
        // channel.
        this.initialRoute = route;
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    /**
     * 没有 Dart 端的路由可退。
     */
    public void popRoute() {
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodCallHandlers.remove(channel);
        } else {
            methodCallHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    /**
     * Dart 端在 channel 上调用 method：交给该通道的处理者，返回记下回复的 Reply
     * （处理者可以稍后才回复）。通道上没有处理者时，像引擎一样回复 notImplemented。
     */
    public Reply callFromDart(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = methodCallHandlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /**
     * Dart 端开始监听 channel：用一个记下事件的 sink 调用该通道的 onListen。
     * 通道上没有处理者时，返回的 sink 收不到事件。
     */
    public Events listenFromDart(String channel, Object arguments) {
        Events events = new Events();
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onListen(arguments, events);
        }
        return events;
    }

    /**
     * 处理者对一次调用的回复。
     */
    public static class Reply implements MethodChannel.Result {

        /** 是否已回复 */
        public boolean replied;
        /** success 的值 */
        public Object result;
        /** 是否回复了 notImplemented */
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            // A second reply just overwrites the first here, whereas the engine's reply throws
            // IllegalStateException once a reply has been submitted.
            this.replied = true;
            this.result = result;
        }

        @Override
        public void notImplemented() {
            this.replied = true;
            this.notImplemented = true;
        }
    }

    /**
     * 事件通道送出的事件，按送出顺序。
     */
    public static class Events implements EventChannel.EventSink {

        public final List<Object> events = new ArrayList<>();

        @Override
        public void success(Object event) {
            events.add(event);
        }
    }
}
