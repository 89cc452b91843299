/*
 * Renders product and venue data into off-screen Android views, draws them to bitmaps and saves
 * them to the gallery, then either confirms the save or passes the saved paths to ShareService.
 * Product posters are built one at a time: measureSize inflates one view per item and starts on
 * the first, and each finished capture starts the next until every item has a bitmap. Each view is
 * filled with text and then waits for its Glide image loads, counted in a per-view list, before it
 * is drawn onto a white canvas. The singleton keeps the items, views and captured bitmaps in
 * fields that both the product flow and buildVenueSharePoster use, and each entry call replaces
 * the view and bitmap lists.
 */
package com.qx.qx_android.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qx.qx_android.R;
import com.qx.qx_android.http.bean.QXProductItem;
import com.qx.qx_android.http.bean.ShareHelperBean;
import com.qx.qx_android.service.ShareService;

import gartatro.com.base.utils.DateTimeUtil;
import gartatro.com.base.utils.ImageUtils;
import gartatro.com.base.utils.ToastUtils;
import gartatro.com.base.utils.UiUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ViewToBitmapUtil {
    /**
     * Created lazily on the first getInstance call and then reused, so every caller shares the
     * lists below.
     */
    private static ViewToBitmapUtil instance;
    /**
     * Captured poster bitmaps in capture order; its size is also the index of the next item to
     * build.
     */
    private List<Bitmap> bitmaps;
    private List<View> viewBitmaps;//当前需要操作的产品View
    /**
     * Items from the latest measureSize call; their count decides when the product flow stops
     * building and starts saving.
     */
    private List<QXProductItem> items;

    private ViewToBitmapUtil() {
    }

    public static ViewToBitmapUtil getInstance() {
        if (instance == null) {
            instance = new ViewToBitmapUtil();
        }
        return instance;
    }

    /**
     * 对控件测量,使宽高符合屏幕
     *
     * @param activity
     */
    public void measureSize(Activity activity, List<QXProductItem> items, Boolean isSaveImage) {
        this.items = items;
        viewBitmaps = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // The views are inflated with no parent, so nothing lays them out; layoutView measures
            // and lays each one out by hand before drawing.
            View viewBitmap = LayoutInflater.from(activity).inflate(R.layout.view_product_single, null);
            viewBitmaps.add(viewBitmap);
        }
        bitmaps = new ArrayList<>();
        // Only the first item is built here; viewSaveToImage builds the following ones, so items
        // are handled in order and never in parallel.
        buildView(activity, items.get(0), viewBitmaps.get(0), isSaveImage);
    }

    /**
     * Uses the full screen pixel size as the layout bounds for each product view.
     */
    private void buildView(Activity activity, QXProductItem item, View viewBitmap, Boolean isSaveImage) {
        viewBitmap.destroyDrawingCache();
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        layoutView(viewBitmap, width, height, activity, item,isSaveImage);
    }

    /**
     * 设置宽高并加载图片
     *
     * @param viewBitmap
     * @param width
     * @param height
     * @param activity
     * @param item
     * @param isSaveImage
     */
    private void layoutView(View viewBitmap, int width, int height, Activity activity, QXProductItem item, Boolean isSaveImage) {
        // The view is first given the screen bounds, then measured with the exact screen width and
        // a height of at most the screen height, then laid out again at its measured size, so
        // content taller than the screen is cut to screen height.
        viewBitmap.layout(0, 0, width, height);
        viewBitmap.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        viewBitmap.layout(0, 0, viewBitmap.getMeasuredWidth(), viewBitmap.getMeasuredHeight());

        final ImageView ivProduct = viewBitmap.findViewById(R.id.iv_product);
        final ImageView ivBrand = viewBitmap.findViewById(R.id.iv_brand);
        final ImageView ivQR = viewBitmap.findViewById(R.id.iv_qr);
        TextView tvDesc = viewBitmap.findViewById(R.id.tv_desc);
        TextView tvPrice = viewBitmap.findViewById(R.id.tv_price);
        TextView tvOriginal = viewBitmap.findViewById(R.id.tv_original);
        TextView tvDiscount = viewBitmap.findViewById(R.id.tv_discount);
        tvDesc.setText(item.getName());
        // Only the integer part of the price is enlarged; for example, "￥12.50" gets the
        // double-size span on "12".
        tvPrice.setText(changPriceSize("￥" + item.getSettlementPrice()));
        // A positive akcTagPrice is shown as the struck-through original price; otherwise tagPrice
        // is shown.
        if (item.getAkcTagPrice() > 0) {
            tvOriginal.setText("￥" + item.getAkcTagPrice());
        } else {
            tvOriginal.setText("￥" + item.getTagPrice());
        }
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //通过Glide 加载网络图片至bitmap
        final String urlProduct = item.getPicture().get(0);
        final String urlBrand = item.getBrandLogoUrl();
        final String urlQR;
        // The item link is preferred as the QR content; qrCodeURL is used only when the link is
        // null or empty.
        if (!TextUtils.isEmpty(item.getLink())) {
            urlQR = item.getLink();
        } else {
            urlQR = item.getQrCodeURL();
        }
        final String qrPath = ImageUtils.createFilePath();
        // createQRImage gets urlQR, a 150 by 150 size and qrPath; the third Glide request below
        // loads from qrPath rather than from a URL, so this call comes before it.
        QRCodeUtil.createQRImage(urlQR, 150, 150, null, qrPath);
        //初始化下载图片数量 用于计数
        int imgCount = 0;
        if (urlProduct != null && !urlProduct.trim().equals("")) {
            imgCount++;
        }
        if (urlBrand != null && !urlBrand.trim().equals("")) {
            imgCount++;
        }
        if (urlQR != null && !urlQR.trim().equals("")) {
            imgCount++;
        }
        // Shared by the three callbacks, which Glide delivers on the main thread. Each success or
        // counted failure adds one entry, and capture runs once the size reaches finalLength.
        final List<String> indexs = new ArrayList<>();
        //开始加载图片，当所有图片加载完毕，调用生成bitmap方法
        final int finalLength = imgCount;
        Glide.with(activity)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(urlProduct)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivProduct.setImageBitmap(resource);
                        indexs.add(urlProduct);
                        // A counted image that fails to load also adds to indexs, so the count
                        // still reaches finalLength and this view is captured.
                        if (indexs.size() >= finalLength) {
                            viewSaveToImage(activity, viewBitmap, isSaveImage);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (isCounted(urlProduct)) {
                            indexs.add(urlProduct);
                            if (indexs.size() >= finalLength) {
                                viewSaveToImage(activity, viewBitmap, isSaveImage);
                            }
                        }
                    }
                });
        Glide.with(activity)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(urlBrand)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivBrand.setImageBitmap(resource);
                        indexs.add(urlBrand);
                        if (indexs.size() >= finalLength) {
                            viewSaveToImage(activity, viewBitmap, isSaveImage);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (isCounted(urlBrand)) {
                            indexs.add(urlBrand);
                            if (indexs.size() >= finalLength) {
                                viewSaveToImage(activity, viewBitmap, isSaveImage);
                            }
                        }
                    }
                });
        Glide.with(activity)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(qrPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivQR.setImageBitmap(resource);
                        indexs.add(qrPath);
                        if (indexs.size() >= finalLength) {
                            viewSaveToImage(activity, viewBitmap, isSaveImage);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (isCounted(urlQR)) {
                            indexs.add(qrPath);
                            if (indexs.size() >= finalLength) {
                                viewSaveToImage(activity, viewBitmap, isSaveImage);
                            }
                        }
                    }
                });
    }

    /**
     * 价格字体放大
     *
     * @param priceText
     * @return
     */
    public static SpannableString changPriceSize(String priceText) {
        // The span runs from index 1, just after the leading currency sign, up to the first '.';
        // text without a '.' is returned with no span.
        SpannableString ss = new SpannableString(priceText);
        if (priceText.contains(".")) {
            ss.setSpan(new RelativeSizeSpan(2f), 1, priceText.indexOf("."),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Same blank test used to build imgCount, so a failed load only adds to the count when its
     * source was counted.
     */
    private static boolean isCounted(String url) {
        return url != null && !url.trim().equals("");
    }

    /**
     * Enlarges everything between the two-character prefix and the last character; for "低至99元"
     * (length 5) the span covers indices 2 to 4, that is "99".
     */
    public SpannableString changSharePosterPriceSize(String priceText) {
        SpannableString ss = new SpannableString(priceText);
        ss.setSpan(new RelativeSizeSpan(2f), 2, priceText.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 把bitmap保存成图⽚片
     *
     * @param activity
     * @param viewBitmap
     * @param isSaveImage
     */
    private void viewSaveToImage(Activity activity, View viewBitmap, Boolean isSaveImage) {
        // Drawing-cache settings are applied to the view before viewConversionBitmap draws it onto
        // its own canvas.
        viewBitmap.setDrawingCacheEnabled(true);
        viewBitmap.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        viewBitmap.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap cacheBitmap = viewConversionBitmap(viewBitmap);
        bitmaps.add(cacheBitmap);
        // When the bitmap count matches the item count, all posters are saved. Otherwise the next
        // item is built at index bitmaps.size(): with 3 items, the first capture leads to item 1
        // and view 1, and the third capture starts bitmapToPath.
        if (bitmaps.size() == items.size()) {
            bitmapToPath(activity, isSaveImage);
        } else {
            // Frees the finished view's drawing cache before moving on to the next item.
            viewBitmap.destroyDrawingCache();
            try {
                if (items.size() >= bitmaps.size()) {
                    if (viewBitmaps.size() >= bitmaps.size()) {
                        buildView(activity,items.get(bitmaps.size()),viewBitmaps.get(bitmaps.size()),isSaveImage);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the view's current laid-out size and returns null when either side is zero. ARGB_8888
     * takes 4 bytes per pixel, so a 1080 by 1920 view needs 8,294,400 bytes.
     */
    private Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Fills the bitmap with white first, so transparent parts of the layout are white in the
        // saved image.
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    private void bitmapToPath(Activity activity, Boolean isSaveImage) {
        // Copies the list into an array so the stream works on a fixed set of bitmaps; onComplete
        // and onError later clear the list itself.
        Bitmap[] array = new Bitmap[bitmaps.size()];
        for (int i = 0; i < bitmaps.size(); i++) {
            array[i] = bitmaps.get(i);
        }
        // Each bitmap is saved on the io scheduler and the results arrive on the main thread. In
        // RxJava 2 a null array element or a null returned by the mapper ends the stream in
        // onError instead of onNext.
        Observable.fromArray(array)
                .map(value -> ImageUtils.saveImageToGallery(value, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Collects the saved paths for this one subscription in emission order; they
                    // are handed to ShareService only when isSaveImage is false.
                    ArrayList<String> paths = new ArrayList<>();

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        paths.add(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        bitmaps.clear();
                        ShareService.getsInstance().hideLoading();
                    }

                    // onComplete clears bitmaps and notifies ShareService. After an error bitmaps
                    // are cleared and the loading indicator is hidden.
                    @Override
                    public void onComplete() {
                        bitmaps.clear();
                        if (isSaveImage) {
                            ShareService.getsInstance().hideLoading();
                            ToastUtils.showLong("图片已保存");
                        } else {
                            ShareService.getsInstance().handlePath(paths, activity);
                        }
                    }
                });
    }


    /**
     * 构建场馆分享海报的View
     *
     * @param activity
     * @param shareHelperBean
     * @param isSaveImage
     */
    public void buildVenueSharePoster(Activity activity, ShareHelperBean shareHelperBean, Boolean isSaveImage) {
        // Resets the shared view and bitmap lists; items is left unchanged because this flow makes
        // a single poster and never compares against it.
        viewBitmaps = new ArrayList<>();
        View viewBitmap = LayoutInflater.from(activity).inflate(R.layout.view_share_poster_venue, null);
        bitmaps = new ArrayList<>();
        viewBitmap.destroyDrawingCache();
        // The venue poster uses a fixed 375 by 667 dp size rather than the screen size used for
        // product views.
        int height = UiUtil.dp2px(activity, 667);
        int width = UiUtil.dp2px(activity, 375);
        // Three or fewer images switch the layout from the picture grid to one large picture; the
        // same test at the list setup below picks the matching image views.
        if (shareHelperBean.getImageUrlList() != null && shareHelperBean.getImageUrlList().size() <= 3) {
            viewBitmap.findViewById(R.id.ll_goods_picture).setVisibility(View.GONE);
            viewBitmap.findViewById(R.id.iv_picture_big).setVisibility(View.VISIBLE);
        }
        viewBitmap.layout(0, 0, width, height);
        viewBitmap.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        viewBitmap.layout(0, 0, viewBitmap.getMeasuredWidth(), viewBitmap.getMeasuredHeight());

        final ImageView ivBrand = viewBitmap.findViewById(R.id.iv_brand);
        TextView tvDesc = viewBitmap.findViewById(R.id.tv_desc);
        TextView tvRestTime = viewBitmap.findViewById(R.id.tv_restTime);
        TextView tvPrice = viewBitmap.findViewById(R.id.tv_price);
        TextView tvDiscount = viewBitmap.findViewById(R.id.tv_discount);
        final ImageView ivQR = viewBitmap.findViewById(R.id.iv_qr);
        ImageView ivPictureBig = viewBitmap.findViewById(R.id.iv_picture_big);
        ImageView ivPicture1 = viewBitmap.findViewById(R.id.iv_picture1);
        ImageView ivPicture2 = viewBitmap.findViewById(R.id.iv_picture2);
        ImageView ivPicture3 = viewBitmap.findViewById(R.id.iv_picture3);
        ImageView ivPicture4 = viewBitmap.findViewById(R.id.iv_picture4);
        List<String> imageUrlList = shareHelperBean.getImageUrlList();
        final List<ImageView> ivPicturesList = new ArrayList<>();
        int imgCount = 0;
        if (shareHelperBean.getImageUrlList() != null && shareHelperBean.getImageUrlList().size() <= 3) {
            ivPicturesList.add(ivPictureBig);
            // Only the first URL is kept in the large-picture case, even when two or three were
            // given.
            imageUrlList = imageUrlList.subList(0,1);
        } else {
            ivPicturesList.add(ivPicture1);
            ivPicturesList.add(ivPicture2);
            ivPicturesList.add(ivPicture3);
            ivPicturesList.add(ivPicture4);
            // The grid has four slots, so longer lists are cut down; for example, 6 URLs become
            // the first 4.
            if (imageUrlList.size() > ivPicturesList.size()) {
                imageUrlList = imageUrlList.subList(0, ivPicturesList.size());
            }
        }
        tvDesc.setText(shareHelperBean.getTitle());
        // endTime is multiplied by 1000 before formatting, so it is read as seconds; the 1000L
        // keeps the product in long arithmetic.
        tvRestTime.setText(DateTimeUtil.parseTimestamp(shareHelperBean.getEndTime() * 1000L, "MM月dd日HH时结束"));
        tvPrice.setText(changSharePosterPriceSize("低至" + shareHelperBean.getMinPrice() + "元"));
        tvDiscount.setText("全场" + shareHelperBean.getMinDiscount() + "折起");
        //通过Glide 加载网络图片至bitmap
        final String urlBrand = shareHelperBean.getLogoUrl();
        final String urlQR = shareHelperBean.getLink();
        final String qrPath = ImageUtils.createFilePath();
        QRCodeUtil.createQRImage(urlQR, 150, 150, null, qrPath);
        //初始化下载图片数量 用于计数
        if (urlBrand != null && !urlBrand.trim().equals("")) {
            imgCount++;
        }
        if (urlQR != null && !urlQR.trim().equals("")) {
            imgCount++;
        }
        final List<String> indexs = new ArrayList<>();
        //开始加载图片，当所有图片加载完毕，调用生成bitmap方法
        final int finalLength = imgCount + imageUrlList.size();
        for (int i = 0, j = imageUrlList.size(); i < j; i++) {
            final String url = imageUrlList.get(i);
            final int finalI = i;
            Glide.with(activity)
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // finalI picks the slot whose index matches the URL's position, so URL
                            // i always fills image view i.
                            ivPicturesList.get(finalI).setImageBitmap(resource);
                            indexs.add(url);
                            if (indexs.size() >= finalLength) {
                                sharePosterViewSaveToImage(activity, viewBitmap, isSaveImage);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            indexs.add(url);
                            if (indexs.size() >= finalLength) {
                                sharePosterViewSaveToImage(activity, viewBitmap, isSaveImage);
                            }
                        }
                    });
        }
        Glide.with(activity)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(urlBrand)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivBrand.setImageBitmap(resource);
                        indexs.add(urlBrand);
                        if (indexs.size() >= finalLength) {
                            sharePosterViewSaveToImage(activity, viewBitmap, isSaveImage);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (isCounted(urlBrand)) {
                            indexs.add(urlBrand);
                            if (indexs.size() >= finalLength) {
                                sharePosterViewSaveToImage(activity, viewBitmap, isSaveImage);
                            }
                        }
                    }
                });
        Glide.with(activity)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(qrPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivQR.setImageBitmap(resource);
                        indexs.add(qrPath);
                        if (indexs.size() >= finalLength) {
                            sharePosterViewSaveToImage(activity, viewBitmap, isSaveImage);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (isCounted(urlQR)) {
                            indexs.add(qrPath);
                            if (indexs.size() >= finalLength) {
                                sharePosterViewSaveToImage(activity, viewBitmap, isSaveImage);
                            }
                        }
                    }
                });
    }

    /**
     * 海报分享 把bitmap保存成图⽚片
     *
     * @param activity
     * @param viewBitmap
     * @param isSaveImage
     */
    private void sharePosterViewSaveToImage(Activity activity, View viewBitmap, Boolean isSaveImage) {
        viewBitmap.setDrawingCacheEnabled(true);
        viewBitmap.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        viewBitmap.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap cacheBitmap = viewConversionBitmap(viewBitmap);
        bitmaps.add(cacheBitmap);
        // A venue poster is one view, so its single bitmap is saved straight away without the
        // item-count check used by viewSaveToImage.
        bitmapToPath(activity,isSaveImage);
    }
}
