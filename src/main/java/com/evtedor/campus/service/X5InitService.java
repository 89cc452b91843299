/*
 * IntentService that logs a start message at error level through Logger for each intent, on its
 * worker thread named in the constructor.
 */
package com.evtedor.campus.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;

public class X5InitService extends IntentService {

    public X5InitService() {
        super("x5webview init");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Logger.e("X5InitService start");

    }
}
