// Stand-in for the Flutter v1 embedding (not served by any registry): only the members this program calls.
package io.flutter.app;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个 FlutterView 的插件登记处：每个 key 只能登记一次，登记得到的 Registrar
 * 给出宿主 Activity 和这个视图（作为 messenger）。
 */
public class FlutterPluginRegistry implements PluginRegistry {

    private final Activity activity;
    private final BinaryMessenger messenger;
    private final Map<String, Object> pluginMap = new HashMap<>();

    public FlutterPluginRegistry(Activity activity, BinaryMessenger messenger) {
        this.activity = activity;
        this.messenger = messenger;
    }

    @Override
    public boolean hasPlugin(String key) {
        return pluginMap.containsKey(key);
    }

    @Override
    public Registrar registrarFor(String key) {
        if (pluginMap.containsKey(key)) {
            throw new IllegalStateException("Plugin key " + key + " is already in use");
        }
        pluginMap.put(key, null);
        return new Registrar() {
            @Override
            public Activity activity() {
                return activity;
            }

            @Override
            public BinaryMessenger messenger() {
                return messenger;
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T valuePublishedByPlugin(String key) {
        // Always null here: this Registrar lacks publish, which in the Flutter v1 embedding stores
        // the returned value.
        return (T) pluginMap.get(key);
    }
}
