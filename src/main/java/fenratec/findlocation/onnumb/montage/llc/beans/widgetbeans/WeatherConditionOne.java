package fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans;

import c7.a_2;
import c7.c_2;

/**
 * Same shape as WeatherCondition. code is a boxed Integer, so a missing key leaves null and
 * unboxing it throws NullPointerException.
 */
public class WeatherConditionOne {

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
