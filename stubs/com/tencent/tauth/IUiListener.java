// Stand-in for the QQ open SDK (not served by any registry): only the members this program calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
