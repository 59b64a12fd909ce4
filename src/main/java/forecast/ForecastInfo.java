/*
 * Gson fills it from the "condition" block nested in ForecastMeta, and the setters let code build
 * or edit one. code is boxed, so it is null when its key is missing.
 */
package forecast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Text, icon and code of a weather condition. The fields are the same as WeatherConditionOne and
 * WeatherConditionTwo, but the types are distinct and cannot stand in for each other.
 */
public class ForecastInfo {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Compare code with equals or after a null check, since unboxing a missing code throws.
     */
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
