/*
 * Callback through which the helpers report a status code and a message.
 */
package com.sdk.monstergo.coreInterface;

/**
 * 作用：方法回调接口
 */

public interface OnProcessListener {
    int SUCCESS = 0;
    int FAIL = -1;
    int QUIT = -2;

    void process(int status, String msg);
}
