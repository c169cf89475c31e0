package pl.weldevo.unicornlubllabies.dagger.module;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import h.s;

public class NetworkModule {

    private String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // IDENTITY keeps Java field names unchanged as JSON keys.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        return gsonBuilder.create();
    }

    h.c_2 provideCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept under the app's cache directory.
        return new h.c_2(application.getCacheDir(), 10 * 1024 * 1024); // 10MB
    }


    s provideOkHttpClient(h.c_2 cache) {
        s.a builder = new s.a();
        // Logged lines go through LogcatLogger.INSTANCE to the error log.
        h.z.a loggingInterceptor = new h.z.a(LogcatLogger.INSTANCE);
        loggingInterceptor.a(h.z.a.a_2.BODY);
        builder.a(loggingInterceptor);
        return builder.b();
    }

    k.h_2 provideRetrofit(Gson gson, s okHttpClient) {
        return new k.h_2.a().a(k.i.a.a.a()).c(baseUrl).b(k.j.a.a.a(gson))
                .g(okHttpClient).e();
    }

}
