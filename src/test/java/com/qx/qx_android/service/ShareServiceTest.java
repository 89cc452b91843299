package com.qx.qx_android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.http.bean.QXProductItem;
import com.qx.qx_android.http.bean.ShareHelperBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The share sheet, the poster and product cards and saving to the album, opened as sys.share / biz.sharePoster / sys.shareProductList open them. */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    private Activity activity;
    private View shown;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String image(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private View sheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return shown = dialog.getWindow().getDecorView();
    }

    @After
    public void closeSheet() {
        // the share service is a singleton: its cancel button clears what this test left in it
        if (shown != null) {
            shown.findViewById(R.id.tv_cancel).performClick();
        }
    }

    private void waitFor(String toast) throws Exception {
        Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private int savedImages() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? 0 : files.length;
    }

    // An image share saves the selected images (the first starts selected, a tap selects the second) to the album.
    @Test
    public void shareSheetSavesSelectedImagesToAlbum() throws Exception {
        List<String> urls = Arrays.asList(image("a.png", Color.RED), image("b.png", Color.BLUE));
        ShareService.getsInstance().showShareDialog(activity, new ShareHelperBean(1, "标题", "", "", urls, "", ""));
        View sheet = sheet();
        LinearLayout cells = sheet.findViewById(R.id.lv_img);
        assertEquals(5, cells.getChildCount()); // the save button, then two cells, each followed by a spacer
        cells.getChildAt(3).performClick();
        sheet.findViewById(R.id.rl_download).performClick();
        waitFor("图片已保存到相册");
        assertEquals(2, savedImages());
    }

    // The description is copied; with no image, a WeChat share asks for one.
    @Test
    public void shareWithNoImageAsksForOneAndCopiesText() {
        ShareService.getsInstance().showShareDialog(activity, new ShareHelperBean(2, "标题", "好物推荐", "https://groupbuy.example/p", new ArrayList<>(), "", ""));
        View sheet = sheet();
        sheet.findViewById(R.id.btn_copy).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("好物推荐", cm.getPrimaryClip().getItemAt(0).getText().toString());
        sheet.findViewById(R.id.btn_wechat).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
    }

    // A single product opens the sheet; WeChat and QQ are not on the host, and the sheet says so.
    @Test
    public void productShareSaysWeChatOrQqIsMissing() throws Exception {
        QXProductItem item = new Gson().fromJson("{\"name\":\"T恤\",\"link\":\"https://groupbuy.example/p/1\",\"picture\":[\""
                + image("p.png", Color.GREEN) + "\"]}", QXProductItem.class);
        ShareService.getsInstance().shareProductList(activity, Collections.singletonList(item), false, null);
        View sheet = sheet();
        sheet.findViewById(R.id.btn_linetime).performClick();
        assertEquals("您当前没有安装微信或版本过低。", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.btn_qq).performClick();
        assertEquals("您当前没有安装QQ或版本过低。", ShadowToast.getTextOfLatestToast());
    }

    // Saving a product renders one product card (picture, brand, QR code of the link) per selected picture.
    @Test
    public void productCardsAreRenderedAndSaved() throws Exception {
        QXProductItem item = new Gson().fromJson("{\"name\":\"T恤\",\"settlementPrice\":19.9,\"tagPrice\":39.9,"
                + "\"link\":\"https://groupbuy.example/p/1\",\"brandLogoUrl\":\"" + image("logo.png", Color.BLACK)
                + "\",\"picture\":[\"" + image("p1.png", Color.GREEN) + "\",\"" + image("p2.png", Color.RED) + "\"]}", QXProductItem.class);
        ShareService.getsInstance().shareProductList(activity, Collections.singletonList(item), false, null);
        View sheet = sheet();
        ((LinearLayout) sheet.findViewById(R.id.lv_img)).getChildAt(3).performClick();
        sheet.findViewById(R.id.rl_download).performClick();
        waitFor("图片已保存");
        assertEquals(2, savedImages());
    }

    // A brand logo that cannot be loaded leaves the card without it; the card is still saved.
    @Test
    public void cardWithUnloadableLogoIsSaved() throws Exception {
        QXProductItem item = new Gson().fromJson("{\"name\":\"T恤\",\"link\":\"https://groupbuy.example/p/1\",\"brandLogoUrl\":\""
                + new File(activity.getCacheDir(), "gone.png") + "\",\"picture\":[\"" + image("p.png", Color.GREEN) + "\"]}", QXProductItem.class);
        ShareService.getsInstance().shareProductList(activity, Collections.singletonList(item), false, null);
        sheet().findViewById(R.id.rl_download).performClick();
        waitFor("图片已保存");
        assertEquals(1, savedImages());
    }

    // A venue poster (with its QR code) is rendered and saved when the sheet's save button is pressed.
    @Test
    public void posterIsRenderedAndSaved() throws Exception {
        ShareHelperBean poster = new ShareHelperBean(1, "年货节", "", "https://groupbuy.example/v/9",
                Collections.singletonList(image("v.png", Color.RED)), "", "");
        poster.setSharePoster(true);
        poster.setImageUrlList(Collections.singletonList(image("v.png", Color.RED)));
        poster.setLogoUrl(image("logo.png", Color.BLACK));
        poster.setMinPrice("9.9");
        poster.setMinDiscount("3");
        poster.setEndTime(1700000000L);
        ShareService.getsInstance().showShareDialog(activity, poster);
        sheet().findViewById(R.id.rl_download).performClick();
        waitFor("图片已保存");
        assertEquals(1, savedImages());
    }
}
