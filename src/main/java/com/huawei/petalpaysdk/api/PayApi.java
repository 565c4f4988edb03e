package com.huawei.petalpaysdk.api;

import com.huawei.petalpaysdk.entity.callback.PayEnvStatusCallback;
import com.huawei.petalpaysdk.entity.pay.PayResult;
import com.huawei.petalpaysdk.entity.withhold.WithholdResult;

/**
 * The pay SDK's calls. The pay calls block until the pay screens end, so they run on a worker
 * thread.
 */
public interface PayApi {
    boolean isSupportRedPack();

    PayResult pay(String orderStr);

    PayResult withholdOrder(String orderStr);

    void checkPayEnv(String payTypeNeedQuery, PayEnvStatusCallback callback);

    PayResult isvPay(String orderStr);

    PayResult thirdPay(String orderStr, String payTypeAndUri);

    PayResult isvWithholdOrder(String orderStr);

    WithholdResult withhold(String orderStr);

    WithholdResult isvWithhold(String orderStr);

    PayResult payForRedPacket(String orderStr);

    boolean isSupportPay();

    boolean isSupportWithhold(String businessType);
}
