/*
 * Builds a new Retrofit that converts JSON with Gson on every call and returns an implementation
 * of the given service interface.
 */
package fenratec.findlocation.onnumb.montage.llc.beans;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitIntance {

    /**
     * Retrofit requires baseUrl to end with "/" and throws IllegalArgumentException otherwise.
     */
    public static <T> T createService(Class<T> serviceClass, String baseUrl) {

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
