// Stand-in for the Flutter v1 embedding (not served by any registry): only the members this program calls.
package io.flutter.plugin.common;

/**
 * 通道把各自的处理者留在这里，按通道名保存；handler 为 null 时去掉。
 */
public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void setStreamHandler(String channel, EventChannel.StreamHandler handler);
}
