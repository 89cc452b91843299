/*
 * Holds one lazily created OkHttpClient with 15-second timeouts and builds Retrofit instances on
 * it, with the base URL optionally replaced by a system property. The transformer from
 * getObservableScheduler wraps an API observable: it rejects BaseModel responses whose status code
 * is not a success code, routes every error through handleException into ResultErrorException
 * where the type is known, subscribes on io and delivers on the main thread.
 */
package gartatro.com.base.net;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：Retrofit(OkHttp + RxJava2 + Gson) 和统一的线程切换/错误处理
 */
public class ApiManager {
    /**
     * 服务器地址设置：设置了系统属性 api.baseUrl 时用它代替传入的地址，否则使用传入的地址
     */
    public static final String BASE_URL_PROPERTY = "api.baseUrl";

    /**
     * 成功状态码。10000 为成功；10001(已登录但未绑定手机)是状态而不是错误，它的 data 里带有
     * 服务端的 token，调用方在 onSuccess 里处理(保存 token 后去绑定手机)，所以也走成功路径。
     * 其余状态码(2xxxx、99999，以及 20008 未注册)变成 ResultErrorException(code, msg) 走 onError。
     */
    public static final int CODE_SUCCESS = 10000;
    public static final int CODE_UNBIND_PHONE = 10001;

    /**
     * 本地错误码：网络连接失败 / 数据转换错误(返回内容不是合法的 JSON 或与类型不符，包括空内容) /
     * 服务器响应错误(HTTP 状态码非 2xx)
     */
    public static final int ERROR_NETWORK = -100;
    public static final int ERROR_PARSE = -101;
    public static final int ERROR_HTTP = -102;

    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see a partly constructed instance.
     */
    private static volatile ApiManager sInstance;
    private final OkHttpClient okHttpClient;

    private ApiManager() {
        // Every Retrofit built later shares this client, so the connection pool and timeouts are
        // common to all base URLs.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Only callers that find sInstance null take the lock, and the second null check stops two of
     * them from each creating an instance.
     */
    public static ApiManager getInstance() {
        if (sInstance == null) {
            synchronized (ApiManager.class) {
                if (sInstance == null) {
                    sInstance = new ApiManager();
                }
            }
        }
        return sInstance;
    }

    public Retrofit getRetrofit(String baseUrl) {
        // A non-empty property wins over the argument; Retrofit rejects a base URL with a path
        // that does not end in a slash, whichever value is used.
        String setting = System.getProperty(BASE_URL_PROPERTY);
        if (!TextUtils.isEmpty(setting)) {
            baseUrl = setting;
        }
        // A new Retrofit is built on each call; only the OkHttpClient is reused.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * io 线程请求，主线程回调；非成功状态码和请求失败统一转成 ResultErrorException
     */
    public static <T> ObservableTransformer<T, T> getObservableScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // map comes before onErrorResumeNext so that its ResultErrorException also passes
                // through handleException, which returns it unchanged; observeOn is last, so both
                // onNext and onError reach the main thread.
                return upstream
                        .map(new Function<T, T>() {
                            @Override
                            public T apply(T t) throws Exception {
                                // Non-BaseModel values pass through untouched; for example code
                                // 20008 throws ResultErrorException(20008, msg), while 10000 and
                                // 10001 both continue as success.
                                if (t instanceof BaseModel) {
                                    BaseModel<?> model = (BaseModel<?>) t;
                                    if (model.code != CODE_SUCCESS && model.code != CODE_UNBIND_PHONE) {
                                        throw new ResultErrorException(model.code, model.msg);
                                    }
                                }
                                return t;
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                                // Re-emits the mapped error in place of the original.
                                return Observable.error(handleException(throwable));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Order matters: EOFException and MalformedJsonException are IOExceptions, so they are tested
     * before IOException, or they would be reported as network errors.
     */
    private static Throwable handleException(Throwable e) {
        if (e instanceof ResultErrorException) {
            return e;
        }
        if (e instanceof HttpException) {
            // Example: an HTTP 404 becomes code -102 with the status 404 shown in the message.
            return new ResultErrorException(ERROR_HTTP, "服务器响应错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException || e instanceof EOFException
                || e instanceof JSONException) {
            return new ResultErrorException(ERROR_PARSE, "数据转换错误");
        }
        if (e instanceof IOException) {
            return new ResultErrorException(ERROR_NETWORK, "网络异常，请检查网络");
        }
        // Unrecognised errors, such as a NullPointerException, pass through unchanged and do not
        // become ResultErrorException.
        return e;
    }
}
