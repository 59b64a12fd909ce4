/*
 * Wraps the forecastday list, which Gson fills in JSON order. The list is null, not empty, when
 * the key is missing.
 */
package forecast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "forecast" block of the forecast response: one entry per requested day, today first.
 */
public class ForecastDays {

    @SerializedName("forecastday")
    @Expose
    private List<ForecastDay> forecastDay;

    public List<ForecastDay> getForecastDay() {
        return forecastDay;
    }
}
