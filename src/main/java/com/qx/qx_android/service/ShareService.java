/*
 * Shows a bottom-sheet share dialog and sends the chosen content to WeChat, QQ, Qzone, the system
 * share sheet or local storage. `shareProductList` and `showShareDialog` store the activity,
 * product list and share description in fields of one shared instance, so each call replaces the
 * previous one. The dialog lists image thumbnails whose selected state is read back by
 * `getSelectUrl`. A button click sets `channel`, and `doShare` routes to a product, poster or
 * plain path. Poster and product sharing hand off to `ViewToBitmapUtil`, while the plain path
 * builds SDK messages or share intents itself, showing a loading dialog around the slower work.
 */
package com.qx.qx_android.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qx.qx_android.R;
import com.qx.qx_android.http.bean.QXProductItem;
import com.qx.qx_android.http.bean.ShareHelperBean;
import com.qx.qx_android.http.bean.WeAppData;
import com.qx.qx_android.ui.widget.LoadingDialog;
import com.qx.qx_android.utils.BitmapUtils;
import com.qx.qx_android.utils.DownloadListener;
import com.qx.qx_android.utils.ViewToBitmapUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import gartatro.com.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * A single instance serves every screen. It is registered as the dialog's cancel listener, so a
 * back press or an outside tap also runs `dismissShareDialog`.
 */
public class ShareService implements DialogInterface.OnCancelListener {
    /**
     * Set to true only by `handlePath` for a single-image share, and reset to false by
     * `dismissShareDialog`.
     */
    boolean isShare = false;
    /**
     * Volatile so that the double-checked locking in `getsInstance` never hands out a reference to
     * a half-built instance.
     */
    private volatile static ShareService sInstance;

    /**
     * Created lazily by `initQQAuthSDK`. `doShare` always calls that method before any QQ or Qzone
     * branch dereferences this field.
     */
    private Tencent mTencent;

    private Dialog mShareDialog;
    /**
     * The most recent activity passed in. Toasts, dialogs, SDK calls and resource lookups all use
     * it, so it must still be alive when a share button is clicked.
     */
    private Activity activity;
    private ShareHelperBean shareHelper;
    /**
     * Holds one thumbnail view per image URL, with the URL in its tag and its selected state
     * meaning "chosen". It is null when the dialog had no images.
     */
    private List<View> viewList;
    /**
     * When this is non-null, `doShare` takes the product path and ignores the share type and
     * poster flag. `dismissShareDialog` clears it.
     */
    private List<QXProductItem> products;

    /**
     * Created lazily by `initWeChat`, then reused for every WeChat request.
     */
    private IWXAPI wxAPI;
    private LoadingDialog loadingDialog;
    /**
     * Takes 0 (WeChat friend), 1 (timeline), 3 (QQ), 4 (Qzone) or 5 (download), as set by
     * `shareListener`. It becomes -1 after a dismiss. `shareLink` and `shareSingleImage` read it
     * later instead of taking a parameter.
     */
    private int channel;//分享渠道

    private ShareService() {
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls cheap, and the second
     * check stops two threads that raced past the first one from each creating an instance.
     */
    public static ShareService getsInstance() {
        if (sInstance == null) {
            synchronized (ShareService.class) {
                if (sInstance == null) {
                    sInstance = new ShareService();
                }
            }
        }
        return sInstance;
    }

    /**
     * With `mul` false, builds a share description from the first product only and opens the
     * dialog. An empty list opens nothing. With `mul` true, hands the whole list to
     * `ViewToBitmapUtil` to build a poster, with no dialog.
     */
    public void shareProductList(Activity activity, List<QXProductItem> products, Boolean mul, WeAppData weAppData) {
        this.activity = activity;
        this.products = products;
        if (mul == false) {
            String link = "";
            if (products.size() > 0) {
                // Prefers the product's own link and falls back to its QR code URL when the link
                // is empty.
                if (!TextUtils.isEmpty(products.get(0).getLink())) {
                    link = products.get(0).getLink();
                } else {
                    link = products.get(0).getQrCodeURL();
                }
                // `this.products` is already set, so clicks in the dialog opened here go to
                // `doShareProduct`, not to the share-type switch in `doShareNormal`.
                ShareHelperBean help = new ShareHelperBean(1, products.get(0).getName(), products.get(0).getDescription(), link, products.get(0).getPicture(), "", "");
                help.setWeAppData(weAppData);
                showShareDialog(activity, help);
            }
        } else {
            //多图生成海报  不用判断生成后再显示分享弹出
            ViewToBitmapUtil.getInstance().measureSize(activity, products, false);
        }
    }

    /**
     * 检测是否安装了微信
     */
    private boolean isWXAppInstalled() {
        // Initializes first, so the check works even before any share button has been clicked.
        initWeChat();
        return wxAPI.isWXAppInstalled();
    }

    private void initWeChat() {
        if (wxAPI == null) {
            // Bound to whichever activity is current at the first call; later calls keep the same
            // instance.
            wxAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        }
    }

    /**
     * 检测是否安装QQ
     */
    private boolean isQQInstalled() {
        // Initializes first, so `mTencent` is non-null when its install check runs.
        initQQAuthSDK();
        return mTencent.isQQInstalled(activity);
    }

    /**
     * QQ授权信息
     */
    private void initQQAuthSDK() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        }
    }

    /**
     * @param shareHelper 为分享类型赋值
     */
    public void showShareDialog(Activity activity, ShareHelperBean shareHelper) {
        // Rebuilds the whole dialog on every call and replaces the stored activity and
        // description. The thumbnail list is recreated, so any selection from an earlier dialog is
        // lost.
        this.activity = activity;
        this.shareHelper = shareHelper;

        final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        float padding = DensityUtils.dip2px(activity, 15);
        float horInterval = DensityUtils.dip2px(activity, 10);   // 宫格之间的水平间隔
        // Fits four square tiles per row: screen width, minus 15dp padding on each side, minus
        // three 10dp gaps, divided by 4. For example, a 1080px screen where the paddings convert
        // to 45px and 30px gives (1080 - 90 - 90) / 4 = 225px.
        int imgsize = (int) ((screenWidth - (2 * padding) - horInterval * 3) / 4);

        // 实例化一个对话框，加载布局
        mShareDialog = new Dialog(activity, R.style.dialog_bottom_full);
        // Outside taps and the back key both raise a cancel, which `onCancel` turns into
        // `dismissShareDialog` so the shared state is reset.
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setOnCancelListener(this);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation); //加载动画

        View view = View.inflate(activity, R.layout.view_share_dialog, null);

        // The description row and its copy button are shown only when the description is
        // non-empty. That way `copyText` never runs for a null description from this dialog.
        if (!(shareHelper.getDesc() == null || shareHelper.getDesc().isEmpty())) {
            view.findViewById(R.id.lv_desc).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_desc)).setText(shareHelper.getDesc());
            view.findViewById(R.id.btn_copy).setOnClickListener(shareListener);
        } else {
            view.findViewById(R.id.lv_desc).setVisibility(View.GONE);
        }


        // With no image URLs the grid is hidden and `viewList` is set to null. `getSelectUrl` then
        // returns an empty list, so every channel answers with the "select an image" toast.
        if (!(shareHelper.getImgUrls() == null || shareHelper.getImgUrls().size() == 0)) {
            view.findViewById(R.id.ll_content).setVisibility(View.VISIBLE);

            LinearLayout lltimg = view.findViewById(R.id.lv_img);

            // The image row height and the download tile are set to the computed tile size, so
            // they line up with the thumbnails.
            ViewGroup.LayoutParams lps = lltimg.getLayoutParams();
            lps.height = imgsize;
            lltimg.setLayoutParams(lps);
            RelativeLayout rl_download = view.findViewById(R.id.rl_download);
            ViewGroup.LayoutParams params = rl_download.getLayoutParams();
            params.width = imgsize;
            params.height = imgsize;
            rl_download.setLayoutParams(params);

            viewList = new ArrayList<>();

            // Each URL gets its own tile, even if the same URL appears twice.
            for (int i = 0; i < shareHelper.getImgUrls().size(); i++) {
                String imgurl = shareHelper.getImgUrls().get(i);
                View itemview = View.inflate(activity, R.layout.item_share_cover, null);
                // The URL stored in the tag is what `getSelectUrl` later returns for a selected
                // tile.
                itemview.setTag(imgurl);
                // 加载网络图片
                ImageView imageView = (ImageView) itemview.findViewById(R.id.iv_cover);

                ViewGroup.LayoutParams lp1 = imageView.getLayoutParams();
                lp1.width = imgsize;
                lp1.height = imgsize;
                imageView.setLayoutParams(lp1);
                imageView.setMaxWidth(imgsize);
                imageView.setMaxHeight(imgsize);

                Glide.with(activity).load(imgurl).into(imageView);

                lltimg.addView(itemview);

                itemview.setOnClickListener(imgClickListener);
                // Only the first image starts out selected, so a user who changes nothing shares
                // exactly one image.
                if (i == 0) {
                    itemview.setSelected(true);
                    ImageView sel = (ImageView) itemview.findViewById(R.id.sel);
                    sel.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_check_red));
                } else {
                    itemview.setSelected(false);
                    ImageView sel = (ImageView) itemview.findViewById(R.id.sel);
                    sel.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_uncheck));
                }
                viewList.add(itemview);

                // A square spacer is added after every tile, including the last one.
                View horseline = new View(activity);
                horseline.setLayoutParams(new ViewGroup.LayoutParams((int) horInterval, (int) horInterval));
                lltimg.addView(horseline);
            }
        } else {
            view.findViewById(R.id.ll_content).setVisibility(View.GONE);
            viewList = null;
        }

        // Every action button goes through one listener, which tells them apart by view id.
        view.findViewById(R.id.btn_wechat).setOnClickListener(shareListener);
        view.findViewById(R.id.btn_linetime).setOnClickListener(shareListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(shareListener);
        view.findViewById(R.id.rl_download).setOnClickListener(shareListener);

        view.findViewById(R.id.btn_qq).setOnClickListener(shareListener);
        view.findViewById(R.id.btn_qzone).setOnClickListener(shareListener);

        // 将布局设置给Dialog
        window.setContentView(view);
        // The dialog spans the full width and is only as tall as its content, sitting at the
        // bottom as set above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 显示对话框
        mShareDialog.show();
    }

    /**
     * Maps each button id to a channel code for `doShare`. Cancel only dismisses, and copy only
     * copies and shows a toast.
     */
    private View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                dismissShareDialog();
            } else if (id == R.id.btn_copy) {
                copyText();
                showToast("复制成功");
            } else if (id == R.id.btn_wechat) {//微信好友
                doShare(0);
            } else if (id == R.id.btn_linetime) {//微信朋友圈
                doShare(1);
            } else if (id == R.id.rl_download) {//下载图片
                doShare(5);
            } else if (id == R.id.btn_qzone) {//QQ空间
                doShare(4);
            } else if (id == R.id.btn_qq) {
                doShare(3);
            }
        }
    };

    /**
     * Toggles one tile and its check icon independently of the others, so several images can be
     * selected. Later steps decide whether more than one is allowed.
     */
    private View.OnClickListener imgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isSelected = v.isSelected();
            v.setSelected(!isSelected);
            ImageView sel = (ImageView) v.findViewById(R.id.sel);
            if (v.isSelected()) {
                sel.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_check_red));
            } else {
                sel.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_uncheck));
            }
        }
    };

    /**
     * Both SDK clients are created before routing, so no branch below sees a null client. A
     * product list takes priority; otherwise the description's poster flag chooses between poster
     * and plain sharing.
     */
    private void doShare(int channel) {
        initWeChat();
        initQQAuthSDK();
        this.channel = channel;
        if (products != null) {
            doShareProduct(channel);
        } else {
            if (shareHelper == null) {
                showToast("参数异常，分享失败");
                return;
            }
            if (shareHelper.isSharePoster()) {
                doSharePoster(channel);
            } else {
                doShareNormal(channel);
            }
        }
    }

    /**
     * 分享海报
     *
     * @param channel 分享渠道
     */
    private void doSharePoster(int channel) {
        // The checks run in a fixed order: no selection gives a toast; download (5) saves the
        // poster whatever the count; more than one selection is rejected for real shares; then the
        // target app must be installed. The poster is built with `true` when saving and `false`
        // when sharing.
        List<String> selectUrl = getSelectUrl();
        HashMap<String, String> stringHashMap = new HashMap<>();
        // A statistics event is logged only for saving, timeline and WeChat friend; the QQ
        // branches log nothing.
        stringHashMap.put("activity_name", shareHelper.getTitle());
        // 未选择图片
        if (selectUrl.size() == 0) {
            showToast("请选择图片");
        } else if (channel == 5) {
            // 保存图片到本地
            showLoading();
            ViewToBitmapUtil.getInstance().buildVenueSharePoster(activity, shareHelper, true);
            StatService.onEvent(activity, "activity_share", "保存活动图片", 1, stringHashMap);
        } else if (selectUrl.size() > 1) {
            showToast("目前只支持分享单图");
        } else {
            if (channel == 3 || channel == 4) {
                if (isQQInstalled()) {
                    showLoading();
                    ViewToBitmapUtil.getInstance().buildVenueSharePoster(activity, shareHelper, false);
                } else {
                    showToast("您当前没有安装QQ或版本过低。");
                }
            } else {
                if (channel == 1) {
                    if (isWXAppInstalled()) {
                        showLoading();
                        ViewToBitmapUtil.getInstance().buildVenueSharePoster(activity, shareHelper, false);
                        StatService.onEvent(activity, "activity_share", "分享到朋友圈", 1, stringHashMap);
                    } else {
                        showToast("您当前没有安装微信或版本过低。");
                    }
                } else if (channel == 0) {
                    if (isWXAppInstalled()) {
                        showLoading();
                        ViewToBitmapUtil.getInstance().buildVenueSharePoster(activity, shareHelper, false);
                        StatService.onEvent(activity, "activity_share", "分享到微信好友", 1, stringHashMap);
                    } else {
                        showToast("您当前没有安装微信或版本过低。");
                    }
                }
            }
        }
    }

    /**
     * 分享商品
     *
     * @param channel 分享渠道
     */
    private void doShareProduct(int channel) {
        // The first product's pictures are replaced with the current selection before any branch,
        // so whatever poster is then rendered shows the chosen images. This also happens when the
        // call ends with a toast.
        List<String> selectUrl = getSelectUrl();
        if (selectUrl.size() > 0 && products != null && products.get(0) != null) {
            products.get(0).setPicture(selectUrl);
        }
        if (selectUrl.size() == 0) {
            showToast("请选择图片");
        } else if (channel == 5) {
            showLoading();
            downloadImage(selectUrl);
        } else if (selectUrl.size() > 1) {
            showToast("目前只支持分享单图");
        } else {
            if (channel == 3 || channel == 4) {
                if (isQQInstalled()) {
                    showLoading();
                    ViewToBitmapUtil.getInstance().measureSize(activity, products, false);
                } else {
                    showToast("您当前没有安装QQ或版本过低。");
                }
            } else {
                if (channel == 1) {
                    if (isWXAppInstalled()) {
                        showLoading();
                        ViewToBitmapUtil.getInstance().measureSize(activity, products, false);
                    } else {
                        showToast("您当前没有安装微信或版本过低。");
                    }
                } else if (channel == 0) {
                    if (isWXAppInstalled()) {
                        showLoading();
                        ViewToBitmapUtil.getInstance().measureSize(activity, products, false);
                    } else {
                        showToast("您当前没有安装微信或版本过低。");
                    }
                }
            }
        }
    }

    /**
     * 分享普通参数
     *
     * @param channel 分享渠道
     */
    private void doShareNormal(int channel) {
        // After a download check, the share type picks the action. Types 1 and 5 share the images,
        // type 2 shares a link, and type 4 sends a mini-program card. Any other type does nothing.
        List<String> selectUrl = getSelectUrl();

        if (selectUrl.size() == 0) {
            showToast("请选择图片");
        } else {
            if (channel == 5) {
                showLoading();
                downloadImage(selectUrl);
            } else {
                switch (shareHelper.getShareType()) {
                    case 1:
                    case 5:
                        // Unlike the poster and product paths, this path allows several images:
                        // `handlePath` passes more than one to the system share sheet.
                        handlePath(selectUrl, activity);
                        break;
                    case 2:
                        shareLink();
                        break;
                    case 4:
                        if (isWXAppInstalled()) {
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.userName = shareHelper.getUserName();     // 小程序原始id
                            // The description's link is used as the mini-program page path here,
                            // not as a web URL.
                            miniProgramObj.path = shareHelper.getLink();            //小程序页面路径；
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = shareHelper.getTitle();                    // 小程序消息title
                            msg.description = shareHelper.getDesc();               // 小程序消息desc
                            String url_share = "";
                            if (getSelectUrl().size() > 0) {
                                url_share = getSelectUrl().get(0);
                            }
                            // Scene 0 is hard-coded, so a mini-program card always goes to a
                            // WeChat chat, even when the QQ or timeline button was pressed.
                            sendMessageForThumb(msg, 0, url_share);
                        } else {
                            showToast("您当前没有安装微信或版本过低。");
                        }
                        break;
                }
            }
        }
    }

    /**
     * 分享链接
     */
    private void shareLink() {
        // A missing link ends with the fail callback before anything is built. A null title or
        // description is sent as an empty string.
        String url = shareHelper.getLink();
        if (url == null || url.equals("")) {
            sendFailResult();
            return;
        } else {
            String title = shareHelper.getTitle() == null ? "" : shareHelper.getTitle();
            String desc = shareHelper.getDesc() == null ? "" : shareHelper.getDesc();

            String imgUrl = "";
            // Only the first selected image becomes the thumbnail or preview image; any other
            // selections are ignored for links.
            if (getSelectUrl().size() > 0) {
                imgUrl = getSelectUrl().get(0);
            }

            switch (channel) {
                case 0:
                case 1: {
                    // 初始化WXWebpageObject对象
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = url;

                    // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                    msg.title = title;
                    msg.description = desc;

                    // A thumbnail is attached only when an image is selected. Otherwise the
                    // webpage message is sent to WeChat at once, without one.
                    if (TextUtils.isEmpty(imgUrl)) {
                        sendMessageToWx(msg, channel);
                    } else {
                        sendMessageForThumb(msg, channel, imgUrl);
                    }
                    break;
                }
                case 3: {
                    Bundle params = new Bundle();
                    // For QQ, the image goes in as a URL string and the QQ SDK fetches it itself,
                    // so no thumbnail bytes are built here.
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);

                    if (qqShareListener == null) {
                        qqShareListener = new QQShareListener();
                    }
                    mTencent.shareToQQ(activity, params, qqShareListener);
                    break;
                }
                case 4: {
                    Bundle params = new Bundle();
                    // The Qzone image-text share takes its images as a list, so the single URL is
                    // wrapped in a one-element list.
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, desc);
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
                    ArrayList<String> urlList = new ArrayList<String>();
                    urlList.add(imgUrl == null ? "" : imgUrl);
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, urlList);

                    if (qqShareListener == null) {
                        qqShareListener = new QQShareListener();
                    }
                    mTencent.shareToQzone(activity, params, qqShareListener);
                    break;
                }
            }
        }
    }

    /**
     * 消息加缩略图发送到微信
     *
     * @param scene   发送渠道
     */
    private void sendMessageForThumb(WXMediaMessage msg, final int scene, String imgPath) {
        // Builds the thumbnail bytes on an IO thread and sends the message on the main thread.
        // Errors are ignored, so if the thumbnail fails, no message is sent and nothing is
        // reported to the user.
        Observable.fromArray(imgPath)
                .map(s -> {
                    return BitmapUtils.thumbnailForCommon(s, activity);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<byte[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(byte[] bytes) {
                        msg.thumbData = bytes;            //缩略图
                        sendMessageToWx(msg, scene);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Created on first use and then shared by every QQ and Qzone request.
     */
    private QQShareListener qqShareListener;//qq分享回调

    /**
     * 下载
     */
    private void downloadImage(List<String> selectUrl) {
        // With no link or no product, the selected URLs are saved as they are, and the result
        // arrives through `handler`. Otherwise each selected URL gets its own copy of the first
        // product showing just that one picture. For example, three selections make three copies,
        // which are then rendered and saved.
        if (TextUtils.isEmpty(shareHelper.getLink()) || products == null || products.size() < 1) {
            BitmapUtils.download(activity, selectUrl, new DownloadListener(handler));
        } else {
            QXProductItem qxProductItem = products.get(0);
            if (qxProductItem != null) {
                List<QXProductItem> mProductItems = new ArrayList<>();
                // 每张选中的图片各生成一个商品
                for (int i = 0; i < selectUrl.size(); i++) {
                    QXProductItem qxProduct = null;
                    try {
                        // The cloned item is used so that setting its picture list does not change
                        // the stored product.
                        qxProduct = (QXProductItem) qxProductItem.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    List<String> stringList = new ArrayList<>();
                    stringList.add(selectUrl.get(i));
                    qxProduct.setPicture(stringList);
                    mProductItems.add(qxProduct);
                }
                ViewToBitmapUtil.getInstance().measureSize(activity, mProductItems, true);
            }
        }


    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that first
     * called `getsInstance`. Any message object is shown as a toast, and the loading dialog is
     * closed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showToast(msg.obj + "");
            hideLoading();
            super.handleMessage(msg);
        }
    };

    /**
     * Does nothing for a finishing or destroyed activity, because showing a dialog there fails.
     * `isDestroyed` exists only from API 17, hence the version check.
     */
    private void showLoading() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        // A new dialog is created on every call, and the field keeps only the newest one.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    /**
     * Public so that steps running after `ViewToBitmapUtil` or a download can close the spinner.
     * The field is cleared only when a dialog was actually showing.
     */
    public void hideLoading() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    private void copyText() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the description shown in the dialog. The copy button is wired only when that
        // description is non-empty.
        ClipData mClipData = ClipData.newPlainText("Label", shareHelper.getDesc());
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Returns the tags of the selected tiles in the order they appear on screen. It returns an
     * empty list, never null, when no grid was built.
     */
    private List<String> getSelectUrl() {
        List<String> lists = new ArrayList<>();
        if (viewList == null) {
            return lists;
        }
        for (View view : viewList) {
            if (view.isSelected()) {
                lists.add(view.getTag().toString());
            }
        }
        return lists;
    }

    /**
     * Resets the per-share state but keeps `shareHelper`. Clearing `products` means the next
     * `doShare` without a new product list takes the description path. Clearing the same list
     * instance also empties later selections.
     */
    private void dismissShareDialog() {
        channel = -1;
        isShare = false;
        products = null;
        if (viewList != null) {
            viewList.clear();
        }
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * A null response is ignored. An empty JSON object counts as a failure, and any other object
     * as a success. Errors and cancels both count as failures.
     */
    class QQShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            if (null == o) {
                return;
            }
            // Any non-null response is assumed to be a `JSONObject`; another type would throw a
            // `ClassCastException` here.
            JSONObject response = (JSONObject) o;
            if (response != null && response.length() == 0) {
                sendFailResult();
                return;
            }
            sendSuccessResult();
        }

        @Override
        public void onError(UiError uiError) {
            sendFailResult();
        }

        @Override
        public void onCancel() {
            sendFailResult();
        }

    }

    /*******************************************分享成功失败回调************************************************************/
    private void sendFailResult() {
    }

    private void sendSuccessResult() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Both the cancel button and a dialog cancel end up resetting state the same way.
        dismissShareDialog();
    }

    /**
     * 单图按渠道分享，多图交给系统分享
     */
    public void handlePath(List<String> selectUrl, Activity activity) {
        // Closes the spinner first. Exactly one URL is shared by channel through the SDKs. Several
        // URLs are resolved to Uris on an IO thread and handed to the system share sheet, with
        // resolution errors dropped silently.
        this.activity = activity;
        hideLoading();
        if (selectUrl.size() == 1) {
            this.isShare = true;
            //分享单图
            shareSingleImage(selectUrl.get(0));
        } else {
            // 多图交给系统分享
            Observable.fromCallable(() -> getFileUriArray(activity, selectUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::mulHandlePath, e -> {
                    });
        }
    }

    /**
     * 分享多图需要的流程
     */
    private void mulHandlePath(ArrayList<Uri> arrayList) {
        // 没有可分享的本地图片
        if (arrayList.isEmpty()) {
            return;
        }
        //创建分享的Intent
        Intent intent = new Intent();
        // Lets the receiving app read and write the shared Uris for as long as its activity is
        // running.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);    //目标应用临时授权该Uri所代表的文件
        intent.setType("image/*");
        intent.putExtra("kdescription", "分享多图");//描述

        // Added so the share chooser can also be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Some images may have failed to resolve, so the action is chosen by the count that
        // survived: one Uri uses `ACTION_SEND`, and more use `ACTION_SEND_MULTIPLE`.
        if (arrayList.size() > 1) {
            //多张图片分享
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
        } else {
            //单张图片分享
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, arrayList.get(0));
        }
        activity.startActivity(intent);

    }

    /**
     * 获取到图片Uri路径数组列表
     */
    private ArrayList<Uri> getFileUriArray(Context context, List<String> filePaths) {
        // Runs off the main thread, because Glide's `submit().get()` blocks while it downloads.
        // Each remote URL is fetched into a cached file, and any failure skips that image. Before
        // Android 7.0, local files become file Uris; everything else is copied into the media
        // store. For example, one remote URL plus one local path on Android 7.0 gives two content
        // Uris.
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (String filePath : filePaths) {
            File imageFile = new File(filePath);
            boolean remote = filePath.startsWith("http://") || filePath.startsWith("https://");
            if (remote) {
                try {
                    // The downloaded image is then treated like a local file from here on.
                    imageFile = Glide.with(context).asFile().load(filePath).submit().get();
                } catch (Exception e) {
                    continue;
                }
            }
            if (imageFile.exists()) {
                // Remote images always go through the media store, because the Glide cache file is
                // not meant to be exposed directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !remote) {
                    /**
                     * 安卓7.0以下的Uri是用Uri.fromFile方法得到的，而7.0以上就不行了
                     */
                    imageUris.add(Uri.fromFile(imageFile));
                } else {
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        // This also adds a copy of the image to the device gallery. If the insert
                        // fails, that image is left out of the result.
                        String imgUrl = MediaStore.Images.Media.insertImage(contentResolver, imageFile.getAbsolutePath(), imageFile.getName(), null);
                        Uri uri = Uri.parse(imgUrl);
                        imageUris.add(uri);
                    } catch (Exception e) {
                    }
                }

            }
        }
        return imageUris;
    }

    /**
     * Reads the `channel` field set by `doShare`. Channels 5 and -1 fall through every case and do
     * nothing.
     */
    private void shareSingleImage(String imgPath) {
        switch (channel) {
            case 0:
            case 1: {
                if (!(imgPath.startsWith("http://") || imgPath.startsWith("https://"))) {
                    imgPath = "file://" + imgPath;
                }
                Glide.with(activity).asBitmap().load(imgPath).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // The full bitmap is sent as the WeChat image, with no separate thumbnail
                        // attached.
                        WXImageObject imageObject = new WXImageObject(resource);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;

                        sendMessageToWx(msg, channel);
                    }
                });
                break;
            }
            case 3: {
                Bundle params = new Bundle();
                // The path goes into the local-URL field, so this expects a file on the device.
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imgPath);
                if (qqShareListener == null) {
                    qqShareListener = new QQShareListener();
                }
                mTencent.shareToQQ(activity, params, qqShareListener);
                break;
            }
            case 4: {
                Bundle params = new Bundle();
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(imgPath);
                // 发表说说
                params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, 3);
                params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, "");
                params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                if (qqShareListener == null) {
                    qqShareListener = new QQShareListener();
                }
                mTencent.publishToQzone(activity, params, qqShareListener);
                break;
            }
        }

    }

    /**
     * 分享到微信
     *
     * @param channel 1 朋友圈 0，微信好友
     */
    private void sendMessageToWx(WXMediaMessage msg, int channel) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A random transaction id lets each WeChat response be matched to its request.
        req.transaction = UUID.randomUUID().toString();
        req.message = msg;
        shareToType(req, channel);
        wxAPI.sendReq(req);
    }

    /**
     * Only channel 1 goes to the timeline. Every other value, including QQ codes reaching here
     * from the mini-program path, is sent to a chat session.
     */
    private void shareToType(SendMessageToWX.Req req, int channel) {
        switch (channel) {
            case 0:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
        }
    }
}
