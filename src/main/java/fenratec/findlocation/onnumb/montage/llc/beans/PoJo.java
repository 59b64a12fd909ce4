/*
 * Holds the remote config after Gson has filled it, matching each field to the JSON key in its
 * SerializedName. The getters return the strings unchanged, with no defaults and no checks.
 */
package fenratec.findlocation.onnumb.montage.llc.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Remote config read from mobilenumberlocation.json: the ad unit ids and the weather API key.
 * A field absent from the reply reads null.
 */
public class PoJo {

	/**
	 * A Java field can be renamed without harm, but each SerializedName key must keep the exact
	 * JSON spelling, fb_app_intrestial included, or that value reads null.
	 */
	@SerializedName("weather_api")
	private String weatherApi;

	@SerializedName("fb_app_banner")
	private String fbAppBanner;

	@SerializedName("fb_app_native_small_banner")
	private String fbAppNativeSmallBanner;

	@SerializedName("fb_app_intrestial")
	private String fbAppIntrestial;

	@SerializedName("google_app_intrestial")
	private String googleAppIntrestial;

	@SerializedName("google_app_banner")
	private String googleAppBanner;

	@SerializedName("app_native")
	private String appNative;

	public String getWeatherApi(){
		return weatherApi;
	}

	public String getFBAppBanner(){
		return fbAppBanner;
	}

	public String getFBAppNativeSmallBanner(){
		return fbAppNativeSmallBanner;
	}

	public String getFBAppIntrestial(){
		return fbAppIntrestial;
	}

	public String getGoogleAppIntrestial(){
		return googleAppIntrestial;
	}

	public String getGoogleAppBanner(){
		return googleAppBanner;
	}

	public String getAppNative(){
		return appNative;
	}
}
