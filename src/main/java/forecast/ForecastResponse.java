/*
 * Gson fills the three blocks from their keys, and each is null when its key is missing. The
 * current block is read with getCurrent but written with setWidgetCurrent; both use the same
 * field.
 */
package forecast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of the widget weather response, holding the forecast, location and current blocks.
 */
public class ForecastResponse {
    @Expose
    @SerializedName("forecast")
    private ForecastDays forecast;
    @Expose
    @SerializedName("location")
    private ForecastHeader location;
    /**
     * The Java name differs from the JSON key; the field can be renamed, but "current" must stay.
     */
    @Expose
    @SerializedName("current")
    private ForecastMeta widgetCurrent;

    /**
     * The getters return the nested objects themselves, so changes made through them change this
     * response.
     */
    public ForecastDays getForecast() {
        return forecast;
    }

    public ForecastHeader getLocation() {
        return location;
    }

    public ForecastMeta getCurrent() {
        return widgetCurrent;
    }

    public void setForecast(ForecastDays forecast) {
        this.forecast = forecast;
    }

    public void setLocation(ForecastHeader location) {
        this.location = location;
    }

    public void setWidgetCurrent(ForecastMeta widgetCurrent) {
        this.widgetCurrent = widgetCurrent;
    }
}
