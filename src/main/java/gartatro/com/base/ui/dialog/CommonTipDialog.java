/*
 * Collects title, message, button labels and cancel options through chained setters, and only
 * builds and shows an AlertDialog when setOnClickListener is called, so every setter must come
 * before that call. Each setOnClickListener call builds and shows a fresh dialog from the current
 * values. Title and content start as null, the button labels as 确定 and 取消.
 */
package gartatro.com.base.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 通用提示弹窗：标题、内容、确认和取消按钮。
 * 链式设置，最后 setOnClickListener 设置按钮回调并显示弹窗：
 * new CommonTipDialog(context).init(...).setDialogTitle(...).setContent(...)
 * .setConfirm(...).setCancel(...).setOnClickListener(listener)
 */
public class CommonTipDialog {
    private final Context context;
    /**
     * Both cancel options stay true unless init changes them.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private String title;
    private String content;
    private String confirm = "确定";
    private String cancel = "取消";

    public CommonTipDialog(Context context) {
        this.context = context;
    }

    /**
     * @param cancelable             返回键能否关闭弹窗
     * @param canceledOnTouchOutside 点击弹窗外部能否关闭弹窗
     */
    public CommonTipDialog init(boolean cancelable, boolean canceledOnTouchOutside) {
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public CommonTipDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonTipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonTipDialog setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public CommonTipDialog setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    /**
     * 设置按钮回调并显示弹窗，点击任一按钮后弹窗关闭
     */
    public void setOnClickListener(final OnConfirmListener listener) {
        // A null listener still gives working buttons: AlertDialog closes itself after either
        // button, and the callbacks are simply skipped.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.clickConfirm();
                        }
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.clickCancel();
                        }
                    }
                })
                .create();
        // The builder offers only setCancelable, so the outside-touch rule is applied to the
        // created dialog before it is shown.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    /**
     * Only the two buttons call this listener; closing by back key or outside touch calls neither
     * method.
     */
    public interface OnConfirmListener {
        void clickConfirm();

        void clickCancel();
    }
}
