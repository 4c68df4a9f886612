/*
 * Inspects every response in the OkHttp chain. On the first HTTP 401 it sends the user from the
 * hosting activity to LoginActivity and finishes that activity. The static skip flag is shared by
 * every instance, so later 401s open no further login screens. UserInfo.saveUserInfo sets the flag
 * back to false after the next login.
 */
package com.solraro.borrowloan.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.login.LoginActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：token 过期拦截器，服务器返回401 代表token 失效
 */

public class TokenInterceptor implements Interceptor{

    /**
     * Becomes true once a redirect has started. UserInfo.saveUserInfo resets it to false when a
     * new login is saved.
     */
    public static volatile boolean skip = false;
    public final static int HTTP_CODE_TOKEN = 401;
    private Context context;
    public static Handler mUIHandler = new Handler();

    public TokenInterceptor(Context mContext){
        this.context = mContext;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code()==HTTP_CODE_TOKEN){// token 过期
            // token 过期，或者销毁
            synchronized (TokenInterceptor.class) {// 同时收到401的几个请求只通知一次
                // With a context that is not a BaseActivity, a 401 passes through with no
                // redirect, and skip stays false.
                if (context instanceof BaseActivity
                        && !skip){// 过滤一下，已经通知了的不再通知
                    // 再次启动登录
                    BaseActivity activity = (BaseActivity) context;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("TAG","NOT_LOGIN");
                    context.startActivity(intent);
                    activity.finish();
                    skip = true;
                }
            }
        }else if(response.code()==502){ // 网关异常

        }
        // The 401 response itself is still returned, so the caller's own error handling runs as
        // well.
        return response;
    }
}
