/*
 * Builds a Retrofit service for the interface given as the subclass's type argument and gives
 * subclasses a wrapped instance in mService. The constructor reads that interface's ApiEnvironment
 * annotation to choose the base URL for ApiEnvConfig._CURRENT_ENV, then builds an OkHttp client
 * with 60-second timeouts, a logging interceptor and a custom TLS socket factory, and lets
 * Retrofit create the service. commonInit wraps the service in a dynamic proxy, so every call
 * first checks connectivity, retries GET requests and subscribes on the io scheduler. Subclasses
 * must extend Api directly with a concrete interface type, because getServiceClass reads the
 * generic superclass.
 */
package com.solraro.borrowloan.api;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.solraro.borrowloan.utils.CommonUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import rx.Observable;
import rx.schedulers.Schedulers;

public abstract class Api<Service> {

    public static final String TAG = "api";

    private static Gson gson;

    /**
     * Field initializers run before the constructor body, so this logger already exists when the
     * constructor builds the client and attaches the interceptor.
     */
    private final HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            L.i("++++++messsage:" + message);
        }
    };

    private static final int REQUEST_TIME_OUT_SECONDS = 60;

    protected Service mService;

    /**
     * All setup happens here. A subclass that overrides getOkHttpClientBuilder therefore runs that
     * override while the subclass's own fields are still uninitialized.
     */
    protected Api() {
        L.d("" + System.currentTimeMillis());
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getOkHttpClientBuilder().build())
                .baseUrl(getBaseUrl())
                .build();
        // Only the proxy's handler holds the raw Retrofit instance, so subclasses can reach it
        // only through mService.
        commonInit((Service) retrofit.create(getServiceClass()));
        L.i("" + System.currentTimeMillis());
    }

    private void commonInit(final Service origin) {
        final Class serviceClass = getServiceClass();
        // The handler runs when a subclass calls a method, so the connectivity check and the retry
        // choice happen at call time. The HTTP request itself starts only when the returned
        // Observable is subscribed.
        mService = (Service) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, new InvocationHandler() {

            @Override
            public Object invoke(Object proxy, Method method, final Object[] args) throws Throwable {
                if (NetUtil.accessNetwork()) {
                    // Every service method must return Observable, or this cast fails. retry(2)
                    // resubscribes at most twice, so a failing GET is tried three times; with
                    // 60-second read timeouts, that can take about three minutes before onError.
                    Observable observable = (Observable) method.invoke(origin, args);
                    // Only a GET is sent again on failure: a POST may already have been carried out.
                    return (method.isAnnotationPresent(GET.class) ? observable.retry(2) : observable).subscribeOn(Schedulers.io());
                } else {
                    // With no active network, the request is never built. Subscribers receive
                    // NetworkUnavailableException, which BorrowloanSubscriber routes to
                    // onNetworkUnavailable.
                    return Observable.error(new NetworkUnavailableException()).subscribeOn(Schedulers.io());
                }
            }
        });
    }

    private String getBaseUrl() {
        Class serviceClass = getServiceClass();
        ApiEnvironment env = (ApiEnvironment) serviceClass.getAnnotation(ApiEnvironment.class);
        if (env != null) {
            try {
                // The annotation instance is a runtime proxy that declares product, preProduct and
                // dev. Names are compared ignoring case, so PREPRODUCT selects preProduct.
                for (Method m : env.getClass().getDeclaredMethods()) {
                    m.setAccessible(true);
                    if (ApiEnvConfig._CURRENT_ENV.name().equalsIgnoreCase(m.getName())) {//在env对象中遍历，如果有一个属性名称和ApiEnvConfig给定的枚举相同，则获取其值。
                        String url = (String) m.invoke(env);
                        L.i("+++++++++++++++url:" + url);
                        // An empty value is skipped, so an environment without a URL falls through
                        // to the exception below.
                        if (!TextUtils.isEmpty(url)) {
                            return CommonUtils.baseUrl(url);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // Reached when the annotation is missing, no element matches, the value is empty, or
        // reflection fails (the catch above swallows those errors).
        throw new IllegalArgumentException(String.format(Locale.getDefault(), "Could not find the annotation \"%s\" of class \"%s\"", ApiEnvConfig._CURRENT_ENV.name(), serviceClass.getName()));
    }

    /**
     * Protected so subclasses can add settings. It is called once per Api instance, from the
     * constructor.
     */
    protected OkHttpClient.Builder getOkHttpClientBuilder() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger);
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The later call wins, so logging runs at BASIC level: request and response lines only,
        // without bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(logging);
        initSslSocketFactory(builder);
        return builder;
    }

    private OkHttpClient.Builder initSslSocketFactory(OkHttpClient.Builder builder) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments make the context use the default key managers, the default trust
            // managers and a default SecureRandom.
            sslContext.init(null, null, null);
            SSLSocketFactory socketFactory = new Tls12SocketFactory(sslContext.getSocketFactory());
            // IgnoreX509TrustManager forwards every certificate check to the platform's default
            // trust manager.
            builder.sslSocketFactory(socketFactory, new IgnoreX509TrustManager());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return builder;
    }

    private Class getServiceClass() {
        // Example: for ApiMethod extends Api<ApiServer>, this returns ApiServer.class. A class
        // extending ApiMethod would have a non-parameterized superclass and fail the cast.
        return (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

}
