/*
 * Runs a camera preview that is decoded one frame at a time. Once the surface exists and camera
 * permission is granted, openCamera starts the preview with a one-shot callback. Each frame is
 * decoded on one background thread, and the next callback is armed on the UI thread only after
 * that decode returns, so at most one frame is being decoded at a time. The first decoded text
 * goes to onScanned, which returns it to the caller or opens it as a link. Every exit goes through
 * releaseCamera, which is a no-op on repeated calls.
 */
package com.qx.qx_android.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qx.qx_android.R;
import com.qx.qx_android.databinding.ActivityScanCodeBinding;
import com.qx.qx_android.router.QxRouter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：相机预览逐帧识别二维码。
 * 由网页 startActivityForResult 打开时，识别结果放进 extras 交回：result_type 1 成功、2 失败，
 * result_string 为内容；返回键退出时不带数据。从 Flutter / 路由直接打开时，扫到的链接交给 QxRouter 打开。
 */
@Route(path = "/base/scan_code")
public class ScanCodeActivity extends QXBaseActivity<ActivityScanCodeBinding> implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private Camera camera;
    /**
     * One reader is reused for every frame; only the single decode thread touches it.
     */
    private final QRCodeReader reader = new QRCodeReader();
    //识别放在单独线程，识别完一帧再取下一帧
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set on the first successful decode, so a second result that arrives before the activity
     * finishes is ignored.
     */
    private boolean scanned;
    private final RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setHeaderTitle("扫一扫");
        showTitleBar();
        // Camera work waits for surfaceCreated, because the preview display needs a live surface
        // holder.
        binding.svPreview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        //没有相机权限时先申请，授予后再打开相机
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                openCamera(holder);
            } else {
                showToast("请接受权限，否则无法扫码");
                finishWithResult(RESULT_FAILED, "");
            }
        });
    }

    /**
     * Any failure here, including Camera.open returning null when there is no back-facing camera,
     * releases what was acquired and ends with a failed result.
     */
    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            showToast("无法打开相机");
            finishWithResult(RESULT_FAILED, "");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A hit finishes scanning. A miss re-arms for the next frame only if the
                        // camera has not been released in the meantime, which is why the field is
                        // checked and not the callback argument.
                        if (text != null) {
                            onScanned(text);
                        } else if (ScanCodeActivity.this.camera != null) {
                            ScanCodeActivity.this.camera.setOneShotPreviewCallback(ScanCodeActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * 识别一帧 NV21 数据，没有二维码时返回 null
     */
    private String decode(byte[] data, int width, int height) {
        // The whole frame is the scan area, not a cropped window; the source reads only the
        // luminance plane at the start of the NV21 buffer.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onScanned(String text) {
        if (scanned) {
            return;
        }
        scanned = true;
        releaseCamera();
        // getCallingActivity is null unless the activity was started for a result, so no one would
        // receive a result and the text is routed as a link instead.
        if (getCallingActivity() == null) {
            QxRouter.getsInstance(this).navigation(text);
            finish();
            return;
        }
        finishWithResult(RESULT_SUCCESS, text);
    }

    private void finishWithResult(int type, String text) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TYPE, type);
        bundle.putString(RESULT_STRING, text);
        Intent data = new Intent();
        data.putExtras(bundle);
        // RESULT_OK is returned for both success and failure, so callers must read RESULT_TYPE to
        // tell them apart.
        setResult(RESULT_OK, data);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        // shutdownNow drops any queued decode. A decode that still posts to the UI thread finds
        // camera null and does not re-arm.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }
}
