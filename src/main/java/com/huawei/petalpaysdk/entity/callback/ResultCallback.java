package com.huawei.petalpaysdk.entity.callback;

import android.os.Bundle;

/**
 * Answer of a request to the wallet: a code with its data, or an error text.
 */
public interface ResultCallback {
    void onResult(int payCode, Bundle bundle);

    void onError(String exceptionStr);
}
