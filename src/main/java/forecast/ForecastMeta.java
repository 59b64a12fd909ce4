/*
 * Sits under "current" in ForecastResponse and holds the condition as a nested ForecastInfo. Gson
 * writes the fields by reflection, so the setters serve code that builds or edits an instance, and
 * they do no checks or conversion. Every field carries @Expose, so the same fields are read
 * whether or not Gson is set to honour only exposed fields.
 */
package forecast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the "current" block of the weather response. Every field is a boxed type, so a key
 * missing from the JSON leaves it null rather than zero; callers must null-check before unboxing.
 */
public class ForecastMeta {
    /**
     * A whole number from the cloud key; no range is checked.
     */
    @Expose
    @SerializedName("cloud")
    private Integer cloud;
    /**
     * A nested object that is null when the block is absent, so check it before reading its text,
     * icon or code.
     */
    @Expose
    @SerializedName("condition")
    private ForecastInfo condition;
    /**
     * Paired metric and imperial fields are filled separately from their own keys; nothing here
     * converts one into the other, so setting one leaves its partner unchanged.
     */
    @Expose
    @SerializedName("feelslike_c")
    private Double feelslikeC;
    @Expose
    @SerializedName("feelslike_f")
    private Double feelslikeF;
    /**
     * In each metric and imperial pair, either value can be null while its partner is set.
     */
    @Expose
    @SerializedName("gust_kph")
    private Double gustKph;
    @Expose
    @SerializedName("gust_mph")
    private Double gustMph;
    /**
     * Integer, so a fractional humidity in the JSON fails to parse rather than being rounded.
     */
    @Expose
    @SerializedName("humidity")
    private Integer humidity;
    /**
     * Kept as the raw Integer flag from the JSON, not a boolean; compare by value, since unboxing
     * a missing key throws.
     */
    @Expose
    @SerializedName("is_day")
    private Integer isDay;
    /**
     * The text form of the update time. It is kept apart from the epoch below, and neither is
     * derived from the other.
     */
    @Expose
    @SerializedName("last_updated")
    private String lastUpdated;
    /**
     * Stored as a 32-bit Integer; a JSON value beyond Integer range fails to parse.
     */
    @Expose
    @SerializedName("last_updated_epoch")
    private Integer lastUpdatedEpoch;
    @Expose
    @SerializedName("precip_in")
    private Double precipIn;
    @Expose
    @SerializedName("precip_mm")
    private Double precipMm;
    @Expose
    @SerializedName("pressure_in")
    private Double pressureIn;
    @Expose
    @SerializedName("pressure_mb")
    private Double pressureMb;
    @Expose
    @SerializedName("temp_c")
    private Double tempC;
    @Expose
    @SerializedName("temp_f")
    private Double tempF;
    @Expose
    @SerializedName("uv")
    private Double uv;
    @Expose
    @SerializedName("vis_km")
    private Double visKm;
    @Expose
    @SerializedName("vis_miles")
    private Double visMiles;
    /**
     * The numeric bearing and the text direction below come from separate keys and are never
     * checked against each other.
     */
    @Expose
    @SerializedName("wind_degree")
    private Integer windDegree;
    /**
     * The direction is kept as the text the service sent, without parsing.
     */
    @Expose
    @SerializedName("wind_dir")
    private String windDir;
    @Expose
    @SerializedName("wind_kph")
    private Double windKph;
    @Expose
    @SerializedName("wind_mph")
    private Double windMph;

    /**
     * Every getter returns the stored value as it is, null included; none supplies a default.
     */
    public Integer getCloud() {
        return cloud;
    }

    public ForecastInfo getCondition() {
        return condition;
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

    public Integer getHumidity() {
        return humidity;
    }

    /**
     * Returns the raw flag. Integer.valueOf(1).equals(getIsDay()) tests for day without unboxing a
     * null.
     */
    public Integer getIsDay() {
        return isDay;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * A null result means the key was missing, and unboxing it to an int or a long throws.
     */
    public Integer getLastUpdatedEpoch() {
        return lastUpdatedEpoch;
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

    public Double getUv() {
        return uv;
    }

    public Double getVisKm() {
        return visKm;
    }

    public Double getVisMiles() {
        return visMiles;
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

    /**
     * Each setter overwrites one field and accepts null, which the matching getter then returns.
     */
    public void setCloud(Integer cloud) {
        this.cloud = cloud;
    }

    /**
     * Stores the reference given, so later edits to that ForecastInfo show through getCondition.
     */
    public void setCondition(ForecastInfo condition) {
        this.condition = condition;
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

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    /**
     * Takes the same raw Integer flag the getter returns; nothing limits it to 0 or 1.
     */
    public void setIsDay(Integer isDay) {
        this.isDay = isDay;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLastUpdatedEpoch(Integer lastUpdatedEpoch) {
        this.lastUpdatedEpoch = lastUpdatedEpoch;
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

    public void setUv(Double uv) {
        this.uv = uv;
    }

    public void setVisKm(Double visKm) {
        this.visKm = visKm;
    }

    public void setVisMiles(Double visMiles) {
        this.visMiles = visMiles;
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
}
