/*
 * Maps one day of a forecast reply: the date as text and as an epoch Integer, a DayTemperature
 * summary, and the hourly entries as a list of Hour. Gson fills the fields, and the getters and
 * setters pass values through unchanged.
 */
package forecast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans.Hour;

public class ForecastDay {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("date_epoch")
    @Expose
    private Integer dateEpoch;
    @SerializedName("day")
    @Expose
    private DayTemperature day;
    @SerializedName("hour")
    @Expose
    private List<Hour> hour;

    public String getDate() {
        return date;
    }

    public Integer getDateEpoch() {
        return dateEpoch;
    }

    public DayTemperature getDay() {
        return day;
    }

    /**
     * Returns the list object itself, not a copy, so edits made through it change this day; the
     * result is null when "hour" is absent, and its order follows the JSON array.
     */
    public List<Hour> getHour() {
        return hour;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateEpoch(Integer dateEpoch) {
        this.dateEpoch = dateEpoch;
    }

    public void setDay(DayTemperature day) {
        this.day = day;
    }

    /**
     * Keeps a reference to the caller's list, so later edits to that list also change this day's
     * hours.
     */
    public void setHour(List<Hour> hour) {
        this.hour = hour;
    }
}
