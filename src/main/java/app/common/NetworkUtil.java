/*
 * Networking helpers built on one shared OkHttpClient: a connectivity check, a base address, and
 * sendRequest, which posts form fields and reports the outcome to a Handler. sendRequest builds
 * the request on a new thread and enqueues it, so results arrive on OkHttp's threads and reach the
 * caller only through the Handler message.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkUtil {

    /**
     * Not used by sendRequest, which counts the retries of each request on its own.
     */
    public static int retryCount = 0;

    public static int getRetryCount() {
        return retryCount;
    }

    /**
     * Post-increment: returns the count before adding one, e.g. 0 on the first call, after which
     * the counter holds 1.
     */
    public static int incrementRetryCount(){
        return retryCount++;
    }

    public static OkHttpClient httpClient;
    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static boolean isNetworkAvailable(Context context) {

        // False for a null context or when no active network exists; otherwise the active
        // network's availability decides.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }

        return false;

    }

    /**
     * Posts params as form fields to url. The handler gets arg1 1 with the body string in obj for
     * any HTTP response, whatever its status, and arg1 0 on any failure. A timeout is retried up
     * to five times per request before it is reported.
     */
    public static void sendRequest(final ArrayList<ListItem> params, final String url, final Handler handler){

        Log.d("NetworkUtil", "开始发送请求" + params);

        // The new thread only builds and enqueues the request; OkHttp runs the call itself on its
        // own threads.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (ListItem param : params) {
                    Log.d("NetworkUtil", "请求数据, " + param.key + ":" + param.value);
                    formBuilder.add(param.key, param.value);
                }
                Request.Builder builder = new Request.Builder();

                builder.url(url);
                builder.post(formBuilder.build());

                final Request req = builder.build();
                try {
                    Log.d("NetworkUtil", "请求体" + req.toString());
                    getHttpClient().newCall(req).enqueue(new Callback() {
                        // The one callback object is reused for every retry of this request, so
                        // this counter is per request; five retries after the first try allow six
                        // attempts at most.
                        int retries = 0;

                        @Override
                        public void onFailure(Call call, final IOException e) {
                            Log.i("NetworkUtil","异步请求返回参数"+e.toString());
                            if (e instanceof SocketTimeoutException){
                                //判断超时异常
                                if (retries < 5) { //最多重试5次
                                    retries++;
                                    Log.i("NetworkUtil", "第"+retries+"次请求");
                                    // call.request() re-sends the identical request, and passing
                                    // this keeps the same counter.
                                    getHttpClient().newCall(call.request()).enqueue(this);//重新请求
                                    return;
                                }
                            }
                            // A connection error is logged apart from other failures but then
                            // reported the same way, with arg1 0.
                            if (e instanceof ConnectException){
                                //判断连接异常
                                Log.i("NetworkUtil","连接异常"+e.toString());
                            }
                            Message message = Message.obtain();
                            message.arg1 = 0;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            Log.i("NetworkUtil","服务端返回数据");
                            // The whole body is read into one string before the message is sent.
                            String responseStr = response.body().string();
                            Message message = Message.obtain();
                            message.arg1 = 1;
                            message.obj = responseStr;
                            handler.sendMessage(message);
                        }
                    });
                } catch (Exception e) {
                    // A failure here is only printed, and the handler gets no message for that
                    // request.
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * The server's address. The system property "app.server.url" points it elsewhere, for
     * example at the server replacement on this machine.
     */
    public static String getBaseUrl() {
        return System.getProperty("app.server.url", "http://203.0.113.1");
    }

}
