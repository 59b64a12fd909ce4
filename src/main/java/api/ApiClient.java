/*
 * Builds one shared Retrofit instance on the first request and returns that same instance on every
 * later call. Its HTTP client waits up to sixty seconds each for connect, read and write, and Gson
 * parses the JSON replies.
 */
package api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import fenratec.findlocation.onnumb.montage.llc.App;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;
    static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * App.stringFenratecJNIWeather() is read only while retrofit is still null, so a later change
     * to that value does not reach the cached instance.
     */
    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.stringFenratecJNIWeather())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
