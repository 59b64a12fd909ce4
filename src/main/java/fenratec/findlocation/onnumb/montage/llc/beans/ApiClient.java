package fenratec.findlocation.onnumb.montage.llc.beans;

import java.util.concurrent.TimeUnit;

import o8.z_2;

import fenratec.findlocation.onnumb.montage.llc.App;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Built on the first call to getRetrofitInstance and reused afterwards. Every caller shares
     * this instance and its base URL.
     */
    private static Retrofit retrofit = null;
    /**
     * Shared by the Retrofit built below, using three 60-second settings.
     */
    static z_2 client = new z_2.a_2()
            .b(60, TimeUnit.SECONDS)
            .G(60, TimeUnit.SECONDS)
            .H(60, TimeUnit.SECONDS)
            .a();

    /**
     * The base URL is read only on the first call; later changes to its source are not picked up.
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
