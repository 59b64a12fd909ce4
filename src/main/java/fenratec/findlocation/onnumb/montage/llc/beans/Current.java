/*
 * Maps the current-conditions part of a weather reply, with AirQuality and a forecast.ForecastInfo
 * nested inside it. Gson fills the fields through their annotated key names, and the class exposes
 * getters only, so the values can't be changed after parsing.
 */
package fenratec.findlocation.onnumb.montage.llc.beans;

import com.google.gson.annotations.SerializedName;

import forecast.ForecastInfo;

/**
 * Snapshot of the current weather. Decimal readings other than temp_c, uv, visibility and pressure_mb are
 * typed Object, so their runtime type decides how they can be used. Primitive fields read 0 when never set,
 * which looks the same as a real zero.
 */
public class Current {

	@SerializedName("feelslike_c")
	private Object feelslikeC;

	@SerializedName("uv")
	private double uv;

	@SerializedName("last_updated")
	private String lastUpdated;

	@SerializedName("feelslike_f")
	private Object feelslikeF;

	/**
	 * Gson accepts 12.0 as 12 for this int, but a value with a real fraction such as 12.5 makes
	 * the parse fail rather than round; humidity and cloud follow the same rule.
	 */
	@SerializedName("wind_degree")
	private int windDegree;

	/**
	 * An int holds values only up to 2147483647, and Gson fails the whole parse on a larger number
	 * under this key.
	 */
	@SerializedName("last_updated_epoch")
	private int lastUpdatedEpoch;

	/**
	 * Reads 0 both when the reply sends 0 and when the key is missing.
	 */
	@SerializedName("is_day")
	private int isDay;

	@SerializedName("air_quality")
	private AirQuality airQuality;

	@SerializedName("wind_dir")
	private String windDir;

	@SerializedName("gust_mph")
	private Object gustMph;

	/**
	 * Unlike the primitive readings, this is a boxed Double, so a missing temp_c gives null rather
	 * than 0, and unboxing getTempC() without a check throws NullPointerException.
	 */
	@SerializedName("temp_c")
	private Double tempC;

	@SerializedName("pressure_in")
	private Object pressureIn;

	@SerializedName("gust_kph")
	private Object gustKph;

	@SerializedName("temp_f")
	private Object tempF;

	@SerializedName("cloud")
	private int cloud;

	@SerializedName("wind_kph")
	private Object windKph;

	/**
	 * Typed as forecast.ForecastInfo, not as either widgetbeans condition class, even though the
	 * key is the same "condition".
	 */
	@SerializedName("condition")
	private ForecastInfo condition;

	@SerializedName("wind_mph")
	private Object windMph;

	/**
	 * visKm, pressureMb, visMiles and uv are doubles, as the API may send them with a fraction;
	 * humidity is a whole percentage, as in Hour and ForecastMeta.
	 */
	@SerializedName("vis_km")
	private double visKm;

	@SerializedName("humidity")
	private int humidity;

	@SerializedName("pressure_mb")
	private double pressureMb;

	@SerializedName("vis_miles")
	private double visMiles;

	/**
	 * Returns the parsed object as is; for a reply with feelslike_c 21.5, this yields a Double
	 * holding 21.5 under default Gson settings, and it yields null when the key is absent.
	 */
	public Object getFeelslikeC(){
		return feelslikeC;
	}

	public double getUv(){
		return uv;
	}

	public String getLastUpdated(){
		return lastUpdated;
	}

	public Object getFeelslikeF(){
		return feelslikeF;
	}

	public int getWindDegree(){
		return windDegree;
	}

	public int getLastUpdatedEpoch(){
		return lastUpdatedEpoch;
	}

	public int getIsDay(){
		return isDay;
	}

	public AirQuality getAirQuality(){
		return airQuality;
	}

	public String getWindDir(){
		return windDir;
	}

	public Object getGustMph(){
		return gustMph;
	}

	public Double getTempC(){
		return tempC;
	}

	public Object getPressureIn(){
		return pressureIn;
	}

	public Object getGustKph(){
		return gustKph;
	}

	public Object getTempF(){
		return tempF;
	}

	public int getCloud(){
		return cloud;
	}

	public Object getWindKph(){
		return windKph;
	}

	public ForecastInfo getCondition(){
		return condition;
	}

	public Object getWindMph(){
		return windMph;
	}

	public double getVisKm(){
		return visKm;
	}

	public int getHumidity(){
		return humidity;
	}

	public double getPressureMb(){
		return pressureMb;
	}

	public double getVisMiles(){
		return visMiles;
	}

	/**
	 * Nested airQuality and condition are printed through their own toString, and a missing nested
	 * block prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"Current{" +
			"feelslike_c = '" + feelslikeC + '\'' + 
			",uv = '" + uv + '\'' + 
			",last_updated = '" + lastUpdated + '\'' + 
			",feelslike_f = '" + feelslikeF + '\'' + 
			",wind_degree = '" + windDegree + '\'' + 
			",last_updated_epoch = '" + lastUpdatedEpoch + '\'' + 
			",is_day = '" + isDay + '\'' + 
			",air_quality = '" + airQuality + '\'' + 
			",wind_dir = '" + windDir + '\'' + 
			",gust_mph = '" + gustMph + '\'' + 
			",temp_c = '" + tempC + '\'' + 
			",pressure_in = '" + pressureIn + '\'' + 
			",gust_kph = '" + gustKph + '\'' + 
			",temp_f = '" + tempF + '\'' + 
			",cloud = '" + cloud + '\'' + 
			",wind_kph = '" + windKph + '\'' + 
			",condition = '" + condition + '\'' + 
			",wind_mph = '" + windMph + '\'' + 
			",vis_km = '" + visKm + '\'' + 
			",humidity = '" + humidity + '\'' + 
			",pressure_mb = '" + pressureMb + '\'' + 
			",vis_miles = '" + visMiles + '\'' + 
			"}";
		}
}
