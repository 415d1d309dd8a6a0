// Stand-in for the CMGE sign-in and payment SDK: the payment answer.
package com.cmge.overseas.sdk.payment;

import com.cmge.overseas.sdk.payment.common.entity.PayCallbackInfo;

public interface CmgePayListener {
    void onPayFinish(PayCallbackInfo payCallbackInfo);
}
