/*
 * Declares one POST call to mobilenumberlocation.json, resolved against the base URL, whose body
 * is parsed as PoJo.
 */
package fenratec.findlocation.onnumb.montage.llc.beans;

import retrofit2.Call;
import retrofit2.http.POST;

public interface RetrofitInterface {
@POST("mobilenumberlocation.json")
Call<PoJo> checkLevel();
}
