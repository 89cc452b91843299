/*
 * IntentService whose constructor names its background worker thread; intents are handled one at a
 * time there.
 */
package com.evtedor.campus.service;

import android.app.IntentService;
import android.content.Intent;

public class LoginedVerifyService extends IntentService {
    public LoginedVerifyService() {
        super("LoginedVerifyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
