package com.norratra.callback;

/**
 * Every method is called on the main thread by NetworkClient, at most once per request.
 */
public interface HttpCallback {
    /**
     * 成功返回
     *
     * @param result 响应内容
     */
    void onSuccess(String result);

    /**
     * 网络,语法,服务器异常
     *
     * @param message 错误信息
     */
    void onFailure(String message);

    /**
     * @param status 0:未登陆
     *               1:已登录时返回403
     *               2:返回409
     */
    void onStatus(int status);
}
