package fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans;

import c7.a_2;
import c7.c_2;

/**
 * Text, icon and code of a weather condition. The fields are the same as WeatherConditionOne and
 * WeatherConditionTwo, but the types are distinct and cannot stand in for each other.
 */
public class WeatherCondition {

    @c_2("text")
    @a_2
    private String text;
    @c_2("icon")
    @a_2
    private String icon;
    @c_2("code")
    @a_2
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
