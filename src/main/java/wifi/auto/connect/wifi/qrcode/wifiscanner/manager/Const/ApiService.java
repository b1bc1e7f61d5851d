/*
 * Retrofit interface with one call that fetches a GeoInfoModel by HTTP GET on the relative path
 * json.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const;

import retrofit2.Call;
import retrofit2.http.GET;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.GeoInfoModel;

public interface ApiService {
    @GET("json")
    Call<GeoInfoModel> getGeoInfo();
}
