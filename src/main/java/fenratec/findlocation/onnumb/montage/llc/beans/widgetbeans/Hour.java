/*
 * Carries one hourly forecast entry: each JSON key maps to a boxed field with a getter and a
 * setter. ForecastDay holds a list of these, and the condition is nested as a WeatherConditionTwo.
 * Because every field is boxed, a key missing from the reply leaves null rather than 0, so
 * unboxing any result without a check throws NullPointerException.
 */
package fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hour {

    /**
     * The time is kept as the raw string from the reply, with no parsing here, so callers must
     * handle its format and ordering themselves.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("time_epoch")
    @Expose
    private Integer timeEpoch;
    @SerializedName("temp_c")
    @Expose
    private Double tempC;
    @SerializedName("temp_f")
    @Expose
    private Double tempF;
    @SerializedName("is_day")
    @Expose
    private Integer isDay;
    /**
     * This is null when the hour has no "condition" object, so a chain such as
     * getCondition().getText() needs a null check first.
     */
    @SerializedName("condition")
    @Expose
    private WeatherConditionTwo condition;
    /**
     * Most measures come in two fields parsed separately, such as mph and kph, mb and in, mm and
     * in, C and F, or km and miles. Setting one field neither converts nor updates its partner, so
     * the pair can disagree after a set.
     */
    @SerializedName("wind_mph")
    @Expose
    private Double windMph;
    @SerializedName("wind_kph")
    @Expose
    private Double windKph;
    @SerializedName("wind_degree")
    @Expose
    private Integer windDegree;
    @SerializedName("wind_dir")
    @Expose
    private String windDir;
    @SerializedName("pressure_mb")
    @Expose
    private Double pressureMb;
    @SerializedName("pressure_in")
    @Expose
    private Double pressureIn;
    @SerializedName("precip_mm")
    @Expose
    private Double precipMm;
    @SerializedName("precip_in")
    @Expose
    private Double precipIn;
    /**
     * Gson accepts 45.0 as 45 for this Integer, but a value like 45.5 makes the parse fail instead
     * of rounding; cloud and the chance fields follow the same rule.
     */
    @SerializedName("humidity")
    @Expose
    private Integer humidity;
    @SerializedName("cloud")
    @Expose
    private Integer cloud;
    @SerializedName("feelslike_c")
    @Expose
    private Double feelslikeC;
    @SerializedName("feelslike_f")
    @Expose
    private Double feelslikeF;
    @SerializedName("windchill_c")
    @Expose
    private Double windchillC;
    @SerializedName("windchill_f")
    @Expose
    private Double windchillF;
    @SerializedName("heatindex_c")
    @Expose
    private Double heatindexC;
    @SerializedName("heatindex_f")
    @Expose
    private Double heatindexF;
    @SerializedName("dewpoint_c")
    @Expose
    private Double dewpointC;
    @SerializedName("dewpoint_f")
    @Expose
    private Double dewpointF;
    /**
     * willItRain and willItSnow are parsed independently of chanceOfRain and chanceOfSnow, and
     * nothing here keeps each flag and its chance consistent.
     */
    @SerializedName("will_it_rain")
    @Expose
    private Integer willItRain;
    @SerializedName("chance_of_rain")
    @Expose
    private Integer chanceOfRain;
    @SerializedName("will_it_snow")
    @Expose
    private Integer willItSnow;
    @SerializedName("chance_of_snow")
    @Expose
    private Integer chanceOfSnow;
    @SerializedName("vis_km")
    @Expose
    private Double visKm;
    @SerializedName("vis_miles")
    @Expose
    private Double visMiles;
    @SerializedName("gust_mph")
    @Expose
    private Double gustMph;
    @SerializedName("gust_kph")
    @Expose
    private Double gustKph;
    /**
     * Double here, though Current holds uv as a primitive double. Code that moves values between the
     * two must unbox.
     */
    @SerializedName("uv")
    @Expose
    private Double uv;

    /**
     * Each getter returns the stored boxed value, which may be null. Comparing two Integer results
     * with == tests identity, which can match for small cached values from -128 to 127 and fail
     * for larger equal values, so use equals.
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
     * Each setter stores its argument as given, including null, with no range check; for example,
     * setChanceOfRain(150) is kept as 150.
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
