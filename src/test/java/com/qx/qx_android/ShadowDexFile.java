package com.qx.qx_android;

import dalvik.system.DexFile;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of the APK's dex: on a device ARouter scans the dex files for its generated route
 * tables (com.alibaba.android.arouter.routes). On the JVM there is no dex; this shadow lists those
 * classes from the class path instead, so that ARouter.init finds them as it would on a device.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> folders = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
            while (folders.hasMoreElements()) {
                File[] files = new File(folders.nextElement().toURI()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        names.add(ROUTES.replace('/', '.') + file.getName().replace(".class", ""));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
