/*
 * Retrofit interface for the weather server. Each method builds one call whose path is resolved
 * against the base URL given when the interface is created, and the caller runs it with execute or
 * enqueue. Both calls pass the API key with every request.
 */
package api;

import forecast.ForecastResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WeatherApi {
    /**
     * Sends key, q and aqi as URL query parameters.
     */
    @GET("current.json")
    Call<CurrentWeatherResponse> getCurrent(@Query("key") String apiKey, @Query("q") String q,  @Query("aqi") String aqi);

    /**
     * Sends key and q as form fields in the POST body, not in the URL. Retrofit leaves out a field
     * whose value is null, so a null days omits it.
     */
    @FormUrlEncoded
    @POST("forecast.json")
    Call<ForecastResponse> getWidgetsData(@Field("key") String key,
                                  @Field("q") String q,
                                  @Field("days") Integer days);



}
