// Stand-in for the CMGE sign-in and payment SDK: the login answer.
package com.cmge.overseas.sdk;

public interface ILoginCallback {
    void callback(int state, String msg, LoginResult data);
}
