// Stand-in for the CMGE sign-in and payment SDK: the signed-in account.
package com.cmge.overseas.sdk;

public class LoginResult {
    public String userId;
    public String userName;
    public boolean isVIP;
    public String supportSmsPrices;
    public long timestamp;
    public String sign;
}
