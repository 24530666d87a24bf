package com.norlabex.rabbit.network.core;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.network.Api;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.Urls;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit Api. Calls run on the io scheduler and deliver on the main thread, so
 * callers may touch views in onNext and onError. Every request carries the device and login
 * fields of Session.headerStr() in the "header" header, and the token and uid on their own.
 */
public class ApiClient {
    private static Api api;
    private static String apiHost;

    public static synchronized Api getApi() {
        String host = Urls.HOST_TEST.getUrl();
        if (api == null || !host.equals(apiHost)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Session session = Session.getSession();
                        Request.Builder builder = chain.request().newBuilder()
                                .header("header", session.headerStr());
                        if (session.getUserLogin() != null) {
                            String token = session.getUserLogin().getToken();
                            String uid = session.getUserLogin().getUid();
                            builder.header("token", token == null ? "" : token);
                            builder.header("uid", uid == null ? "" : uid);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new MainThreadCallAdapterFactory(
                            RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())))
                    .build()
                    .create(Api.class);
            apiHost = host;
        }
        return api;
    }

    /**
     * Returns the data of a successful response (code 0); any other response ends in onError
     * with its message.
     */
    public static <T> T map(BaseResponse<T> response) {
        if (response == null) {
            throw new RuntimeException("empty response");
        }
        if (response.getCode() != 0) {
            throw new RuntimeException(response.getMsg());
        }
        return response.getData();
    }

    /**
     * The same for callers whose Observable is raw (an Api call given a raw Map).
     */
    public static Object map(Object response) {
        return map((BaseResponse<?>) response);
    }

    /**
     * Wraps the RxJava adapter so that every Observable delivers on the main thread.
     */
    private static class MainThreadCallAdapterFactory extends CallAdapter.Factory {
        private final CallAdapter.Factory delegate;

        MainThreadCallAdapterFactory(CallAdapter.Factory delegate) {
            this.delegate = delegate;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            final CallAdapter<Object, Object> adapter =
                    (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object result = adapter.adapt(call);
                    if (result instanceof Observable) {
                        return ((Observable<?>) result).observeOn(AndroidSchedulers.mainThread());
                    }
                    return result;
                }
            };
        }
    }
}
