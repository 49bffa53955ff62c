/*
 * Builds form-style GET and POST requests against ApiUrls.baseUrl, or against the path itself when
 * it already starts with http, runs them on OkHttp's threads and turns each reply into onSuccess,
 * onFailure or onStatus. request chooses the path by type, and getPublic delivers replies as they
 * are. The envelope paths read the body once and check its "code" through parseResult. They hand
 * the raw body to onSuccess only when that code is "200". A 403 becomes status 0 without a saved
 * token and 1 with one; a 409 saves a null InfoModel and posts status 2.
 */
package com.norratra.base;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.MainActivity;
import com.norratra.app.youguApp;
import com.norratra.callback.HttpCallback;
import com.norratra.model.InfoModel;
import com.norratra.model.ResultModel;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;

/**
 * Singleton HTTP client that runs requests on OkHttp's threads and delivers every result to
 * HttpCallback on the main thread.
 */
public class NetworkClient {
    private static final String TAG = NetworkClient.class.getSimpleName();
    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully constructed client,
     * never a half-built one.
     */
    private static volatile NetworkClient instance;
    private static Context appContext;
    /**
     * Content type of postRequest's body, which carries the same hand-encoded key=value&key=value
     * text that the GET paths put in the query string.
     */
    private static final MediaType FORM_MEDIA_TYPE = MediaType
            .parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Bound to the main looper; every callback goes through it, so pages can touch their views
     * from onSuccess, onFailure and onStatus.
     */
    private Handler mainHandler;

    /**
     * All three timeouts are 10 seconds and failed connections are not retried, so a network error
     * reaches the callback through onFailure after at most one attempt.
     */
    private OkHttpClient httpClient = new OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build();


    public NetworkClient(Context context) {
        // getMainLooper gives the main thread's looper whatever context is passed, so replies land
        // on the UI thread regardless of which thread first called getInstance.
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Double-checked locking on the volatile instance: only the first caller builds the client,
     * and it keeps the application context so no Activity is held.
     */
    public static NetworkClient getInstance(Context context) {
        // Reading the volatile field once into a local keeps the common path, once the client
        // exists, to a single volatile read with no locking.
        NetworkClient singleton = instance;
        if (singleton == null) {
            synchronized (NetworkClient.class) {
                // Re-read under the lock, since another thread may have built the client between
                // the first check and entering the lock.
                singleton = instance;
                // appContext is overwritten by whichever caller first enters the lock, but later
                // calls skip the lock once instance is set and never change it.
                appContext = context;
                if (singleton == null) {
                    // The Handler is built from the application context rather than from the
                    // caller's context.
                    instance = singleton = new NetworkClient(context.getApplicationContext());
                }
            }
        }
        return singleton;
    }

    /**
     * 快速发送请求(异步)
     * type: 0 Get请求, 1 Post请求, 2 简单Get请求
     */
    public <T> Call request(String actionUrl, final int type, Map<String, String> params, final HttpCallback callback) {
        Call call = null;
        // When MainActivity.firstRun is false, no request is sent; the callback gets a failure and
        // the method returns null.
        if (!MainActivity.firstRun) {
            postError("网络异常！", callback);
        } else{
            // Any type other than 0, 1 or 2 sends nothing, posts no callback and returns null.
            switch (type) {
                case 0:
                    call = getRequest(actionUrl, params, callback);
                    break;
                case 1:
                    call = postRequest(actionUrl, params, callback);
                    break;
                case 2:
                    // Type 2 differs from type 0 only on the unhappy paths. It does not log the
                    // URL, and it does not save a null InfoModel on a 403 with a token. It uses
                    // the plain network-error text for other statuses and posts no callback when
                    // building the request throws.
                    call = getRequestSimple(actionUrl, params, callback);
                    break;
            }
        }

        return call;
    }
    /**
     * The same request under the name most pages use.
     */
    public Call sendRequest(String actionUrl, int type, Map<String, String> params, HttpCallback callback) {
        return request(actionUrl, type, params, callback);
    }

    public Call getPublic(String url, Map<String, String> params, HttpCallback callback) {
        // HttpMethod.GET makes getPublic put the parameters in the query string and send no body.
        return getPublic(url, HttpMethod.GET, params, callback);
    }

    public Call getWithAppHeaders(String url, Map<String, String> params, HttpCallback callback) {
        // Sends exactly what getPublic(url, params, callback) sends; the only headers are the
        // Authorization and endType ones that newRequestBuilder always adds.
        return getPublic(url, HttpMethod.GET, params, callback);
    }

    /**
     * For feeds that have no "code" envelope: a 200 reply goes to onSuccess as it is, 403 and 409
     * to onStatus as in request, anything else to onFailure.
     */
    public Call getPublic(String url, int type, Map<String, String> params, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Relative paths are joined to ApiUrls.baseUrl. HttpUrl.Builder encodes both keys and
        // values, unlike the hand-built queries of the other paths, which encode only values.
        HttpUrl.Builder address = HttpUrl.parse(url.startsWith("http") ? url : ApiUrls.baseUrl + url).newBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                // Any type other than HttpMethod.POST is treated as a GET: parameters go to the
                // query and no body is attached.
                if (type == HttpMethod.POST) {
                    form.add(key, params.get(key));
                } else {
                    address.addQueryParameter(key, params.get(key));
                }
            }
        }
        Request.Builder builder = newRequestBuilder().url(address.build());
        if (type == HttpMethod.POST) {
            // Without post the builder keeps OkHttp's default GET method.
            builder.post(form.build());
        }
        Call call = httpClient.newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError("网络异常！", callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    // No parseResult check here, so a 200 body is delivered even if it carries an
                    // error code of its own.
                    postSuccess(response.body().string(), callback);
                } else if (response.code() == 403) {
                    // Unlike getRequest, a 403 here never saves a null InfoModel; the status is 0
                    // when getToken4 is empty and 1 otherwise.
                    postStatus(callback, getToken4().length() == 0 ? 0 : 1);
                } else if (response.code() == 409) {
                    // The stored InfoModel is replaced with null before status 2 is posted, the
                    // same order as on the other paths.
                    youguApp.getInstance().saveInfoModel((InfoModel) null);
                    postStatus(callback, 2);
                } else {
                    // Any other status goes to onFailure, for example 404 or 500, and also 2xx
                    // codes other than 200, such as 204.
                    postError("网络异常，请稍后重试！", callback);
                }
            }
        });
        return call;
    }

    /**
     * 发送Get请求(异步)
     */
    private Call getRequest(String actionUrl, Map<String, String> params, final HttpCallback callback) {

        Call call = null;
        Request httpRequest = null;
        StringBuilder result = new StringBuilder();
        try {
            // Parameters are joined as key=value pairs separated by "&", in HashMap order. Only
            // values are URL-encoded, so keys must already be URL-safe. Example: {a:"x y"} gives
            // "a=x+y".
            if (params != null) {
                int i = 0;
                for (String key : params.keySet()) {
                    if (i > 0) {
                        result.append("&");
                    }
                    result.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                    i++;
                }
            }
            // The "?" is always appended, so empty or null params give a URL ending in "?".
            String url = String.format("%s%s?%s", actionUrl.startsWith("http") ? "" : ApiUrls.baseUrl, actionUrl, result.toString());
            // Logs the full URL, query and encoded values included, at error level under the tag
            // HttpRequest.
            Log.e("HttpRequest", url);
            // Request.Builder.url throws IllegalArgumentException for a string it cannot read as a
            // URL; the catch below turns that into onFailure and a null return.
            httpRequest = newRequestBuilder().url(url).build();
            call = httpClient.newCall(httpRequest);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Reached for connection errors and for any of the 10 s timeouts, after a
                    // single attempt.
                    postError("网络异常！ ", callback);
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A 2xx response whose status is not exactly 200 posts no callback at all.
                    if (response.isSuccessful()){
                        // An OkHttp body can be read only once, so the text is kept in resultStr
                        // for both parseResult and onSuccess.
                        String resultStr = response.body().string();
                        ((Logger) null).debug("response:%s", resultStr);
                        if (response.code() == 200) {
                            // A body that is not JSON or has no "code" yields a ResultModel with
                            // nothing set, because parseResult catches the JSONException.
                            ResultModel resultModel = parseResult(resultStr);
                            // Success also depends on the JSON body: its "code" field must be
                            // "200", otherwise the server's "message" is passed to onFailure.
                            if(resultModel.isDone()){
                                postSuccess(resultStr, callback);
                            }else {
                                postError(resultModel.getMessage(),callback);
                            }
                        }
                    }else if(response.code() == 403) {
                        if(getToken4().length() == 0)//未登录
                            postStatus(callback, 0);
                        else {
                            // Only this path saves a null InfoModel on a 403 with a token;
                            // getRequestSimple and postRequest post status 1 without doing so.
                            youguApp.getInstance().saveInfoModel((InfoModel) null);
                            postStatus(callback,1);
                        }
                    }else if(response.code() == 409) {
                        youguApp.getInstance().saveInfoModel((InfoModel) null);
                        postStatus(callback,2);
                    }else{
                        // Every non-2xx status other than 403 and 409, for example 404 or 500,
                        // ends in onFailure with the try-later message.
                        postError("网络异常，请稍后重试！", callback);
                    }
                }
            });
        } catch (Exception e) {
            // Building the query or request failed, so nothing was enqueued; the callback still
            // hears about it and the caller gets null.
            postError("网络异常！ ", callback);
            Log.e(TAG, e.toString());
            call = null;
        }

        return call;
    }

    /**
     * 发送Get请求(异步)
     */
    private Call getRequestSimple(String actionUrl, Map<String, String> params, final HttpCallback callback) {
        Call call = null;
        Request httpRequest = null;
        StringBuilder result = new StringBuilder();
        try {
            if (params != null) {
                int i = 0;
                for (String key : params.keySet()) {
                    if (i > 0) {
                        result.append("&");
                    }
                    result.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                    i++;
                }
            }
            // Built like getRequest's URL, including the trailing "?" when there are no
            // parameters, but it is not logged.
            String url = String.format("%s%s?%s", actionUrl.startsWith("http") ? "" : ApiUrls.baseUrl, actionUrl, result.toString());
            httpRequest = newRequestBuilder().url(url).build();
            call = httpClient.newCall(httpRequest);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    postError("网络异常！ ", callback);
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()){
                        String resultStr = response.body().string();
                        ((Logger) null).debug("response:%s", resultStr);
                        if (response.code() == 200) {
                            ResultModel resultModel = parseResult(resultStr);

                            if(resultModel.isDone()){
                                postSuccess(resultStr, callback);
                            }else {
                                postError(resultModel.getMessage(),callback);
                            }
                        }
                    }else if(response.code() == 403) {
                        if(getToken4().length() == 0)//未登录
                            postStatus(callback, 0);
                        else{
                            postStatus(callback,1);
                        }
                    }else if(response.code() == 409) {
                        youguApp.getInstance().saveInfoModel((InfoModel) null);
                        postStatus(callback,2);
                    }else{
                        // Other statuses get the plain network-error text, not getRequest's
                        // try-later message.
                        postError("网络异常！", callback);
                    }
                }
            });
        } catch (Exception e) {
            // Unlike getRequest, a failure while building the request is only logged: the callback
            // is never called and null is returned.
            Log.e(TAG, e.toString());
            call = null;
        }
        return call;
    }

    /**
     * 发送Post请求(异步)
     */
    private Call postRequest(String actionUrl, Map<String, String> params, final HttpCallback callback) {
        Call call = null;
        Request httpRequest = null;

        StringBuilder builder = new StringBuilder();
        try {
            if (params != null) {
                int i = 0;
                for (String key : params.keySet()) {
                    if (i > 0) {
                        builder.append("&");
                    }
                    // Values are URL-encoded as in the GET paths, giving the same
                    // key=value&key=value text, here sent as the form body.
                    builder.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                    i++;
                }

            }
            String param = builder.toString();

            // With empty or null params the body is an empty form, but the request is still sent.
            RequestBody body = RequestBody.create(FORM_MEDIA_TYPE, param);
            // The parameters stay in the body; only the relative path is joined to
            // ApiUrls.baseUrl.
            String url = String.format("%s%s", actionUrl.startsWith("http") ? "" : ApiUrls.baseUrl, actionUrl);
            ((Logger) null).debug("HttpRequest:%s", url);

            httpRequest = newRequestBuilder().url(url).post(body).build();
            call = httpClient.newCall(httpRequest);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    postError("网络异常！", callback);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String resultStr = response.body().string();
                        ((Logger) null).debug("response:%s", resultStr);
                        if (response.code() == 200) {
                            ResultModel resultModel = parseResult(resultStr);

                            if(resultModel.isDone()){
                                postSuccess(resultStr, callback);
                            }else {
                                postError(resultModel.getMessage(),callback);
                            }
                        }
                    }else if(response.code() == 403) {
                        if(getToken4().length() == 0)//未登录
                            postStatus(callback, 0);
                        else {
                            postStatus(callback,1);
                        }

                    }else if(response.code() == 409) {
                        youguApp.getInstance().saveInfoModel((InfoModel) null);
                        postStatus(callback,2);
                    }else{
                        postError("网络异常！", callback);
                    }
                }
            });
        } catch (Exception e) {
            // As in getRequestSimple, a build failure is only logged and no callback is posted.
            Log.e(TAG, e.toString());
            call = null;
        }

        return call;
    }
    /**
     * Every request carries the raw token as Authorization, or an empty header when no InfoModel
     * is saved, plus endType "A".
     */
    private Request.Builder newRequestBuilder() {
        // Built fresh for every request, so a token saved or cleared between requests is used from
        // the next request on.
        return new Request.Builder()
                .addHeader("Authorization", getToken4())
                .addHeader("endType", "A");
    }
    /**
     * json解析
     */
    public ResultModel parseResult(String resultStr) {
        ResultModel resultModel = new ResultModel();
        try {
            // A body that is not JSON throws here, and the method then returns a ResultModel with
            // none of its fields set.
            JSONObject jobj = new JSONObject(resultStr);
            // getString throws when "code" is missing and turns a number into text, so both
            // {"code":200} and {"code":"200"} are marked done.
            resultModel.setCode(jobj.getString("code"));
            if ("200".equals(jobj.getString("code"))) {
                resultModel.setDone(true);
            } else {
                resultModel.setDone(false);
                // A failed reply without "message" throws here after code and done are already
                // set, so the model keeps done false and no message.
                resultModel.setMessage(jobj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultModel;
    }

    /**
     * 获取token
     */
    public String getToken4() {
        // Returns "" when no InfoModel is saved. That empty value is what the 403 handlers treat
        // as not logged in.
        return youguApp.getInstance().loadInfoModel() == null ? "" : youguApp.getInstance().loadInfoModel().getToken();
    }


    /**
     * The callback may be null; each post helper checks for null on the main thread before calling
     * it.
     */
    private <T> void postError(final String message, final HttpCallback callback) {
        // Posting instead of calling directly keeps callbacks off OkHttp's worker threads, and the
        // runnables run in the order they were posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });
    }

    private <T> void postStatus(final HttpCallback callback, final int status){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStatus(status);
                }
            }
        });
    }

    private void postSuccess(final String result, final HttpCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // result is the raw response body text, not the ResultModel built from it.
                    callback.onSuccess(result);
                }
            }
        });
    }
}
