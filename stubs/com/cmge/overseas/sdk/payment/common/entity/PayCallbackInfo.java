// Stand-in for the CMGE sign-in and payment SDK: the result of a payment.
package com.cmge.overseas.sdk.payment.common.entity;

public class PayCallbackInfo {
    public int statusCode;
    public String desc;

    public PayCallbackInfo(int statusCode, String desc) {
        this.statusCode = statusCode;
        this.desc = desc;
    }
}
