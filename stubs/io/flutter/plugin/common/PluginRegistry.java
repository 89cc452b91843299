// Stand-in for the Flutter v1 embedding (not served by any registry): only the members this program calls.
package io.flutter.plugin.common;

import android.app.Activity;

public interface PluginRegistry {

    boolean hasPlugin(String key);

    Registrar registrarFor(String key);

    <T> T valuePublishedByPlugin(String key);

    interface Registrar {

        Activity activity();

        BinaryMessenger messenger();
    }
}
