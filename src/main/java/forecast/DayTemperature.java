/*
 * One forecast day's "day" block as Gson fills it: the average temperature in Celsius and a
 * WeatherConditionOne. Each is null when its key is absent, and nothing converts or defaults
 * either.
 */
package forecast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans.WeatherConditionOne;

/**
 * The "day" block of one forecast day: its average temperature and its condition.
 */
public class DayTemperature {

    @SerializedName("avgtemp_c")
    @Expose
    private Double avgTempC;

    @SerializedName("condition")
    @Expose
    private WeatherConditionOne condition;

    public Double getAvgTempC() {
        return avgTempC;
    }

    public WeatherConditionOne getCondition() {
        return condition;
    }
}
