/*
 * Encodes text into a black-and-white QR matrix with ZXing, paints it into a bitmap, optionally
 * stamps a logo in the center and writes a PNG file on the calling thread.
 */
package com.qx.qx_android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QRCodeUtil {

    /**
     * 把 content 编成 width x height 的二维码，logo 不为空时画在中间，同步写成 PNG 到 filePath
     *
     * @return 是否写成功
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        // Empty or null content returns false before any encoding, and no file is written.
        if (content == null || content.isEmpty()) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //有 logo 时用高容错，logo 遮住的部分仍可识别
            hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
            // Quiet border of one module, instead of the ZXing default of 4.
            hints.put(EncodeHintType.MARGIN, 1);
            // encode scales the matrix to the requested width and height, so it can be read pixel
            // by pixel below.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: with width 300, the module at x 5, y 2 goes to 2*300+5 =
                    // 605.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                addLogo(bitmap, logo);
            }
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                // PNG is lossless, so the quality argument has no effect; the stream is closed
                // whether or not compress succeeds.
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * logo 缩到二维码的五分之一画在正中
     */
    private static void addLogo(Bitmap src, Bitmap logo) {
        // For a 300-pixel code the logo is 60x60 and is drawn at (120, 120).
        int size = src.getWidth() / 5;
        Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
        Canvas canvas = new Canvas(src);
        canvas.drawBitmap(scaled, (src.getWidth() - size) / 2f, (src.getHeight() - size) / 2f, null);
    }
}
