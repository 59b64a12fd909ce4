/*
 * Holds the air-quality block of a weather reply as Gson maps it: pollutant readings are kept as
 * untyped Objects, and the two index values are ints.
 */
package fenratec.findlocation.onnumb.montage.llc.beans;

import com.google.gson.annotations.SerializedName;

public class AirQuality{

	@SerializedName("co")
	private Object co;

	/**
	 * As an int, this field reads 0 when the reply lacks the key, and that cannot be told apart
	 * from a real index of 0; usEpaIndex behaves the same way.
	 */
	@SerializedName("gb-defra-index")
	private int gbDefraIndex;

	@SerializedName("no2")
	private Object no2;

	@SerializedName("o3")
	private Object o3;

	@SerializedName("pm10")
	private Object pm10;

	@SerializedName("pm2_5")
	private Object pm25;

	@SerializedName("so2")
	private Object so2;

	@SerializedName("us-epa-index")
	private int usEpaIndex;

	/**
	 * With Gson's default settings, a JSON number read into an Object field arrives as a Double,
	 * so callers must check the type before casting.
	 */
	public Object getCo(){
		return co;
	}

	public int getGbDefraIndex(){
		return gbDefraIndex;
	}

	public Object getNo2(){
		return no2;
	}

	public Object getO3(){
		return o3;
	}

	public Object getPm10(){
		return pm10;
	}

	public Object getPm25(){
		return pm25;
	}

	public Object getSo2(){
		return so2;
	}

	public int getUsEpaIndex(){
		return usEpaIndex;
	}

	/**
	 * Labels each field with its JSON key name, in an order that differs from the order the fields
	 * are declared.
	 */
	@Override
 	public String toString(){
		return 
			"AirQuality{" +
			"no2 = '" + no2 + '\'' + 
			",o3 = '" + o3 + '\'' + 
			",us-epa-index = '" + usEpaIndex + '\'' + 
			",so2 = '" + so2 + '\'' + 
			",pm2_5 = '" + pm25 + '\'' + 
			",pm10 = '" + pm10 + '\'' + 
			",co = '" + co + '\'' + 
			",gb-defra-index = '" + gbDefraIndex + '\'' + 
			"}";
		}
}
