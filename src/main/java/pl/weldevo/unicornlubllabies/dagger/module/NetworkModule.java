/*
 * Builds the networking stack: a Gson, a 10 MB disk cache in the app's cache directory, an
 * OkHttpClient that logs full traffic to logcat, and a Retrofit that joins the Gson and client
 * with the constructor's base URL. Each method takes its inputs as parameters, so Gson and the
 * client must exist before Retrofit is built.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    /**
     * Root URL passed to Retrofit; relative endpoint paths resolve against it.
     */
    private String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // IDENTITY keeps JSON keys identical to the Java field names.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        return gsonBuilder.create();
    }

    Cache provideCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes at most on disk.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024); // 10MB
    }


    OkHttpClient provideOkHttpClient(Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(LogcatLogger.INSTANCE);
        // BODY logs headers and full bodies of every request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // The RxJava 2 adapter lets service methods return RxJava types, and the converter parses
        // bodies with the Gson passed in.
        return new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient).build();
    }

}
