package fenratec.findlocation.onnumb.montage.llc.beans;

import c7.c_2;

/**
 * Snapshot of the current weather. Decimal readings are typed Object, so their runtime type
 * decides how they can be used. Primitive int fields read 0 when never set, which looks the same
 * as a real zero.
 */
public class Current {

	@c_2("feelslike_c")
	private Object feelslikeC;

	@c_2("uv")
	private int uv;

	@c_2("last_updated")
	private String lastUpdated;

	@c_2("feelslike_f")
	private Object feelslikeF;

	@c_2("wind_degree")
	private int windDegree;

	/**
	 * Held as a 32-bit int, so no value above Integer.MAX_VALUE fits.
	 */
	@c_2("last_updated_epoch")
	private int lastUpdatedEpoch;

	@c_2("is_day")
	private int isDay;

	/**
	 * Null when the payload has no air_quality block. Check it before calling its getters.
	 */
	@c_2("air_quality")
	private AirQuality airQuality;

	@c_2("wind_dir")
	private String windDir;

	@c_2("gust_mph")
	private Object gustMph;

	@c_2("temp_c")
	private Object tempC;

	@c_2("pressure_in")
	private Object pressureIn;

	@c_2("gust_kph")
	private Object gustKph;

	@c_2("temp_f")
	private Object tempF;

	@c_2("cloud")
	private int cloud;

	@c_2("wind_kph")
	private Object windKph;

	/**
	 * Null when the payload has no condition block.
	 */
	@c_2("condition")
	private Condition condition;

	@c_2("wind_mph")
	private Object windMph;

	/**
	 * visKm, humidity, pressureMb, visMiles and uv are ints here, while Hour holds the matching
	 * keys as Double. A fractional reading does not fit these fields.
	 */
	@c_2("vis_km")
	private int visKm;

	@c_2("humidity")
	private int humidity;

	@c_2("pressure_mb")
	private int pressureMb;

	@c_2("vis_miles")
	private int visMiles;

	public Object getFeelslikeC(){
		return feelslikeC;
	}

	public int getUv(){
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

	public Object getTempC(){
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

	public Condition getCondition(){
		return condition;
	}

	public Object getWindMph(){
		return windMph;
	}

	public int getVisKm(){
		return visKm;
	}

	public int getHumidity(){
		return humidity;
	}

	public int getPressureMb(){
		return pressureMb;
	}

	public int getVisMiles(){
		return visMiles;
	}

	/**
	 * Nested airQuality and condition print through their own toString, or as "null" when absent.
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
