package fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of the widget weather response, holding the forecast, location and current blocks.
 */
public class WidgetsMain {
    @Expose
    @SerializedName("forecast")
    private Forecast forecast;
    @Expose
    @SerializedName("location")
    private LocationWidgets location;
    /**
     * The Java name differs from the JSON key; the field can be renamed, but "current" must stay.
     */
    @Expose
    @SerializedName("current")
    private WidgetCurrent widgetCurrent;

    public Forecast getForecast() {
        return forecast;
    }

    public LocationWidgets getLocation() {
        return location;
    }

    public WidgetCurrent getWidgetCurrent() {
        return widgetCurrent;
    }

    public void setForecast(Forecast forecast) {
        this.forecast = forecast;
    }

    public void setLocation(LocationWidgets location) {
        this.location = location;
    }

    public void setWidgetCurrent(WidgetCurrent widgetCurrent) {
        this.widgetCurrent = widgetCurrent;
    }
}
