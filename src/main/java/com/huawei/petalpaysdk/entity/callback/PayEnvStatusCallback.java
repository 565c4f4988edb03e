package com.huawei.petalpaysdk.entity.callback;

import com.huawei.petalpaysdk.entity.pay.PayEnvStatus;

import java.util.Map;

/**
 * Receives, per pay type, whether it can be used.
 */
public interface PayEnvStatusCallback {
    void onResult(Map<String, PayEnvStatus> payEnvStatusMap);
}
