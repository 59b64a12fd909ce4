package fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same shape as forecast.ForecastInfo. code is a boxed Integer, so a missing key leaves null and
 * unboxing it throws NullPointerException.
 */
public class WeatherConditionOne {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("code")
    @Expose
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }
}
