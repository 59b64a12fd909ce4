/*
 * Gson fills current from the JSON key of that name; it stays null when the reply has no such key.
 */
package api;

import com.google.gson.annotations.SerializedName;

import fenratec.findlocation.onnumb.montage.llc.beans.Current;

/**
 * Reply of current.json: the "current" block of the asked place.
 */
public class CurrentWeatherResponse {

	@SerializedName("current")
	private Current current;

	public Current getCurrent(){
		return current;
	}
}
