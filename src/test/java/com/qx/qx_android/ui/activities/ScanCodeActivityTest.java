/*
 * Drives the scanner from a qxrouter link through to the web page it opens, with the camera faked
 * by Robolectric. The surface callback triggers the permission request. The test grants the
 * permission by hand and answers the request, then feeds one preview frame containing a QR code.
 * It waits for the scanner to finish and reads the URL from the web page's Intent.
 */
package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.router.QxRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The scanner as Flutter's codeScan page opens it: it asks for the camera first, then scans and opens what it read. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    /**
     * The rule backs the router navigation and the started-activity lookup.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    /** A preview frame (NV21) with the QR code of the text in its luminance plane. */
    private static byte[] frameOf(String text, Camera.Size size) throws Exception {
        // The writer may return a larger matrix when the text needs more modules, so the loops
        // below use its own size rather than 300.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 uses width*height luminance bytes plus half as many chroma bytes; for example
        // 640x480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 makes the whole luminance plane white, so only the dark modules written below stand
        // out.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // The code is shifted by 50 pixels in x and y, which gives it a quiet margin.
                    // The preview must therefore be at least 350 by 350 for the code to stay
                    // inside the luminance plane.
                    frame[(y + 50) * size.width + x + 50] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void asksForTheCameraThenScansAndOpensTheLink() throws Exception {
        QxRouter.getsInstance(app).navigation("qxrouter://qxb/base/native?page=codeScan");
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, Backend.started(ScanCodeActivity.class)).setup().get();
        // Robolectric never creates a real surface, so the callbacks are called by hand to run the
        // page's surface-created step.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.sv_preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        // The camera must be the only permission asked for.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));

        // The grant is made in the shadow application first, so any later permission check also
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests itself; the result is delivered with the
        // same request code and permissions.
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The camera is read from the private field by name, so renaming that field breaks this
        // test.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        // The frame is sized to the camera's own preview size, so the scanner reads it at the
        // dimensions it expects.
        shadowOf(camera).invokePreviewCallback(frameOf("https://page.example/scanned.html", camera.getParameters().getPreviewSize()));

        // Decoding and opening the link may finish after this call returns, so the test waits
        // until the page is finishing.
        Backend.await(scan::isFinishing);
        Intent web = Backend.started(X5WebviewActivity.class);
        // The router passes the scanned text in a bundle named QxbRouterBundle, under the key
        // param_url.
        assertEquals("https://page.example/scanned.html", web.getBundleExtra("QxbRouterBundle").getString("param_url"));
    }
}
