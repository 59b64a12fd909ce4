package fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans;

import c7.a_2;
import c7.c_2;

/**
 * One hourly entry. Unlike Current, every numeric field is boxed. An absent key stays null instead
 * of 0, and auto-unboxing it into a primitive throws NullPointerException.
 */
public class Hour {

    @c_2("time")
    @a_2
    private String time;
    /**
     * Boxed 32-bit Integer: null when absent, and unable to hold values above Integer.MAX_VALUE.
     */
    @c_2("time_epoch")
    @a_2
    private Integer timeEpoch;
    @c_2("temp_c")
    @a_2
    private Double tempC;
    @c_2("temp_f")
    @a_2
    private Double tempF;
    @c_2("is_day")
    @a_2
    private Integer isDay;
    /**
     * Uses WeatherConditionTwo. The other condition classes have the same fields but cannot be
     * assigned here without copying.
     */
    @c_2("condition")
    @a_2
    private WeatherConditionTwo condition;
    @c_2("wind_mph")
    @a_2
    private Double windMph;
    @c_2("wind_kph")
    @a_2
    private Double windKph;
    @c_2("wind_degree")
    @a_2
    private Integer windDegree;
    @c_2("wind_dir")
    @a_2
    private String windDir;
    @c_2("pressure_mb")
    @a_2
    private Double pressureMb;
    @c_2("pressure_in")
    @a_2
    private Double pressureIn;
    @c_2("precip_mm")
    @a_2
    private Double precipMm;
    @c_2("precip_in")
    @a_2
    private Double precipIn;
    @c_2("humidity")
    @a_2
    private Integer humidity;
    @c_2("cloud")
    @a_2
    private Integer cloud;
    /**
     * Each reading comes as a pair, one field per unit. The two are stored independently and
     * nothing here converts one into the other.
     */
    @c_2("feelslike_c")
    @a_2
    private Double feelslikeC;
    @c_2("feelslike_f")
    @a_2
    private Double feelslikeF;
    @c_2("windchill_c")
    @a_2
    private Double windchillC;
    @c_2("windchill_f")
    @a_2
    private Double windchillF;
    @c_2("heatindex_c")
    @a_2
    private Double heatindexC;
    @c_2("heatindex_f")
    @a_2
    private Double heatindexF;
    @c_2("dewpoint_c")
    @a_2
    private Double dewpointC;
    @c_2("dewpoint_f")
    @a_2
    private Double dewpointF;
    /**
     * willItRain and chanceOfRain are separate fields. Nothing here keeps them consistent, and no
     * range check is applied to either.
     */
    @c_2("will_it_rain")
    @a_2
    private Integer willItRain;
    @c_2("chance_of_rain")
    @a_2
    private Integer chanceOfRain;
    @c_2("will_it_snow")
    @a_2
    private Integer willItSnow;
    @c_2("chance_of_snow")
    @a_2
    private Integer chanceOfSnow;
    @c_2("vis_km")
    @a_2
    private Double visKm;
    @c_2("vis_miles")
    @a_2
    private Double visMiles;
    @c_2("gust_mph")
    @a_2
    private Double gustMph;
    @c_2("gust_kph")
    @a_2
    private Double gustKph;
    /**
     * Double here, though Current holds uv as int. Code that moves values between the two must
     * convert.
     */
    @c_2("uv")
    @a_2
    private Double uv;

    /**
     * Getters return values exactly as held, null included. Unbox only after a null check.
     */
    public Integer getChanceOfRain() {
        return chanceOfRain;
    }

    public Integer getChanceOfSnow() {
        return chanceOfSnow;
    }

    public Integer getCloud() {
        return cloud;
    }

    public WeatherConditionTwo getCondition() {
        return condition;
    }

    public Double getDewpointC() {
        return dewpointC;
    }

    public Double getDewpointF() {
        return dewpointF;
    }

    public Double getFeelslikeC() {
        return feelslikeC;
    }

    public Double getFeelslikeF() {
        return feelslikeF;
    }

    public Double getGustKph() {
        return gustKph;
    }

    public Double getGustMph() {
        return gustMph;
    }

    public Double getHeatindexC() {
        return heatindexC;
    }

    public Double getHeatindexF() {
        return heatindexF;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public Integer getIsDay() {
        return isDay;
    }

    public Double getPrecipIn() {
        return precipIn;
    }

    public Double getPrecipMm() {
        return precipMm;
    }

    public Double getPressureIn() {
        return pressureIn;
    }

    public Double getPressureMb() {
        return pressureMb;
    }

    public Double getTempC() {
        return tempC;
    }

    public Double getTempF() {
        return tempF;
    }

    public String getTime() {
        return time;
    }

    public Integer getTimeEpoch() {
        return timeEpoch;
    }

    public Double getUv() {
        return uv;
    }

    public Double getVisKm() {
        return visKm;
    }

    public Double getVisMiles() {
        return visMiles;
    }

    public Integer getWillItRain() {
        return willItRain;
    }

    public Integer getWillItSnow() {
        return willItSnow;
    }

    public Integer getWindDegree() {
        return windDegree;
    }

    public String getWindDir() {
        return windDir;
    }

    public Double getWindKph() {
        return windKph;
    }

    public Double getWindMph() {
        return windMph;
    }

    public Double getWindchillC() {
        return windchillC;
    }

    public Double getWindchillF() {
        return windchillF;
    }

    /**
     * Setters store what they are given, with no range check, rounding or unit conversion.
     * Example: setTempC(20.0) leaves tempF at its earlier value, so the pair disagrees until
     * setTempF is called too.
     */
    public void setChanceOfRain(Integer chanceOfRain) {
        this.chanceOfRain = chanceOfRain;
    }

    public void setChanceOfSnow(Integer chanceOfSnow) {
        this.chanceOfSnow = chanceOfSnow;
    }

    public void setCloud(Integer cloud) {
        this.cloud = cloud;
    }

    public void setCondition(WeatherConditionTwo condition) {
        this.condition = condition;
    }

    public void setDewpointC(Double dewpointC) {
        this.dewpointC = dewpointC;
    }

    public void setDewpointF(Double dewpointF) {
        this.dewpointF = dewpointF;
    }

    public void setFeelslikeC(Double feelslikeC) {
        this.feelslikeC = feelslikeC;
    }

    public void setFeelslikeF(Double feelslikeF) {
        this.feelslikeF = feelslikeF;
    }

    public void setGustKph(Double gustKph) {
        this.gustKph = gustKph;
    }

    public void setGustMph(Double gustMph) {
        this.gustMph = gustMph;
    }

    public void setHeatindexC(Double heatindexC) {
        this.heatindexC = heatindexC;
    }

    public void setHeatindexF(Double heatindexF) {
        this.heatindexF = heatindexF;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public void setIsDay(Integer isDay) {
        this.isDay = isDay;
    }

    public void setPrecipIn(Double precipIn) {
        this.precipIn = precipIn;
    }

    public void setPrecipMm(Double precipMm) {
        this.precipMm = precipMm;
    }

    public void setPressureIn(Double pressureIn) {
        this.pressureIn = pressureIn;
    }

    public void setPressureMb(Double pressureMb) {
        this.pressureMb = pressureMb;
    }

    /**
     * Changing tempC here does not update tempF. Keep both in step if callers read either one.
     */
    public void setTempC(Double tempC) {
        this.tempC = tempC;
    }

    public void setTempF(Double tempF) {
        this.tempF = tempF;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeEpoch(Integer timeEpoch) {
        this.timeEpoch = timeEpoch;
    }

    public void setUv(Double uv) {
        this.uv = uv;
    }

    public void setVisKm(Double visKm) {
        this.visKm = visKm;
    }

    public void setVisMiles(Double visMiles) {
        this.visMiles = visMiles;
    }

    public void setWillItRain(Integer willItRain) {
        this.willItRain = willItRain;
    }

    public void setWillItSnow(Integer willItSnow) {
        this.willItSnow = willItSnow;
    }

    public void setWindDegree(Integer windDegree) {
        this.windDegree = windDegree;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public void setWindKph(Double windKph) {
        this.windKph = windKph;
    }

    public void setWindMph(Double windMph) {
        this.windMph = windMph;
    }

    public void setWindchillC(Double windchillC) {
        this.windchillC = windchillC;
    }

    public void setWindchillF(Double windchillF) {
        this.windchillF = windchillF;
    }
}
