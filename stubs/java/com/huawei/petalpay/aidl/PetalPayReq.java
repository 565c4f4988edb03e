/* Stand-in for the Petal Pay wallet's AIDL types, which no registry serves: a request's data. */
package com.huawei.petalpay.aidl;

import android.os.Bundle;

public class PetalPayReq {
    private Bundle bundle;

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
