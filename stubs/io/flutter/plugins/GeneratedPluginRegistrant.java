// Stand-in for the Flutter module's generated plugin registrant (the module is not in the tree): it registers the
// module's Android plugin that the tree holds, campus.qxb_calendar.QxbCalendarPlugin.
package io.flutter.plugins;

import campus.qxb_calendar.QxbCalendarPlugin;

import io.flutter.plugin.common.PluginRegistry;

public final class GeneratedPluginRegistrant {

    public static void registerWith(PluginRegistry registry) {
        if (alreadyRegisteredWith(registry)) {
            return;
        }
        QxbCalendarPlugin.registerWith(registry.registrarFor("campus.qxb_calendar.QxbCalendarPlugin"));
    }

    private static boolean alreadyRegisteredWith(PluginRegistry registry) {
        final String key = GeneratedPluginRegistrant.class.getCanonicalName();
        if (registry.hasPlugin(key)) {
            return true;
        }
        registry.registrarFor(key);
        return false;
    }
}
