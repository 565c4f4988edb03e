/* Stand-in for the Tencent Open SDK (QQ), which no registry serves and which is not rebuilt: a share's outcome. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
