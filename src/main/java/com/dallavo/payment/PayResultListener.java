/*
 * Callback contract for payment outcomes, with each failure carrying a pay type, an error code and
 * the order.
 */
package com.dallavo.payment;

public interface PayResultListener {

    void onSuccessful();

    void onFailed(String payType,String errorCode, Object o);
}
