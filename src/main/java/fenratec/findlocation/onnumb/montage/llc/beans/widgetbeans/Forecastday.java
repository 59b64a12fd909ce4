package fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans;

import c7.a_2;
import c7.c_2;

import java.util.List;

/**
 * One forecast day. Every field is boxed or a reference, so a key missing from the payload leaves
 * null. Check dateEpoch before unboxing and hour before iterating.
 */
public class Forecastday {

    @c_2("date")
    @a_2
    private String date;
    @c_2("date_epoch")
    @a_2
    private Integer dateEpoch;
    @c_2("day")
    @a_2
    private Day day;
    @c_2("hour")
    @a_2
    private List<Hour> hour;

    public String getDate() {
        return date;
    }

    public Integer getDateEpoch() {
        return dateEpoch;
    }

    public Day getDay() {
        return day;
    }

    public List<Hour> getHour() {
        return hour;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateEpoch(Integer dateEpoch) {
        this.dateEpoch = dateEpoch;
    }

    public void setDay(Day day) {
        this.day = day;
    }

    public void setHour(List<Hour> hour) {
        this.hour = hour;
    }
}
