// Stand-in for the Flutter v1 embedding (not served by any registry): only the members this program calls.
package io.flutter.plugin.common;

import java.util.Map;

/**
 * Dart 端的一次方法调用：方法名与参数（参数是 Map 或 null）。
 */
public class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        return (T) ((Map<?, ?>) arguments).get(key);
    }

    public boolean hasArgument(String key) {
        if (arguments == null) {
            return false;
        }
        return ((Map<?, ?>) arguments).containsKey(key);
    }
}
