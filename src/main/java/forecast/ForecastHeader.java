/*
 * Gson fills each field directly from the key named in its SerializedName. There are no setters,
 * so the values cannot be changed after parsing.
 */
package forecast;

import com.google.gson.annotations.SerializedName;

/**
 * Place block of the response. lat and lon are typed Object, so check their runtime type before
 * any arithmetic. localtimeEpoch is a primitive int and reads 0 when never set. The String fields
 * are null when absent.
 */
public class ForecastHeader {

	@SerializedName("country")
	private String country;

	@SerializedName("lat")
	private Object lat;

	@SerializedName("localtime")
	private String localtime;

	/**
	 * A JSON value outside the int range fails to parse.
	 */
	@SerializedName("localtime_epoch")
	private int localtimeEpoch;

	@SerializedName("lon")
	private Object lon;

	@SerializedName("name")
	private String name;

	@SerializedName("region")
	private String region;

	@SerializedName("tz_id")
	private String tzId;

	public String getCountry(){
		return country;
	}

	public Object getLat(){
		return lat;
	}

	public String getLocaltime(){
		return localtime;
	}

	public int getLocaltimeEpoch(){
		return localtimeEpoch;
	}

	public Object getLon(){
		return lon;
	}

	public String getName(){
		return name;
	}

	public String getRegion(){
		return region;
	}

	public String getTzId(){
		return tzId;
	}

	@Override
 	public String toString(){
		// Labels each value with its JSON key rather than its field name. Absent values print as
		// null, and localtime_epoch prints 0.
		return 
			"ForecastHeader{" +
			"localtime = '" + localtime + '\'' + 
			",country = '" + country + '\'' + 
			",localtime_epoch = '" + localtimeEpoch + '\'' + 
			",name = '" + name + '\'' + 
			",lon = '" + lon + '\'' + 
			",region = '" + region + '\'' + 
			",lat = '" + lat + '\'' + 
			",tz_id = '" + tzId + '\'' + 
			"}";
		}
}
