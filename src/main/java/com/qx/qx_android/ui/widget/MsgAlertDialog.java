/*
 * Dialog that shows itself as soon as it is constructed; that show() runs onCreate, which sets the
 * alert layout as its content.
 */
package com.qx.qx_android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.qx.qx_android.R;

public class MsgAlertDialog extends Dialog {

    public MsgAlertDialog(Context context) {
        super(context);
        show();
    }

    public MsgAlertDialog(Context context, int theme) {
        super(context, theme);
        show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_msg_alert);

    }
}
