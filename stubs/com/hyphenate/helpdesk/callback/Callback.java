// Stand-in for the Hyphenate helpdesk SDK (not served by any registry): only the members this program calls.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
