package fenratec.findlocation.onnumb.montage.llc.beans;

import c7.c_2;

/**
 * Place block of the response. lat and lon are typed Object, so check their runtime type before
 * any arithmetic. localtimeEpoch is a primitive int and reads 0 when never set. The String fields
 * are null when absent.
 */
public class Location {

	@c_2("country")
	private String country;

	@c_2("lat")
	private Object lat;

	@c_2("localtime")
	private String localtime;

	@c_2("localtime_epoch")
	private int localtimeEpoch;

	@c_2("lon")
	private Object lon;

	@c_2("name")
	private String name;

	@c_2("region")
	private String region;

	@c_2("tz_id")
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
		return 
			"Location{" +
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
