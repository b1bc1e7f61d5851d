/*
 * Gson-mapped, read-only result of a public IP lookup holding status, country, region name, city
 * and ISP.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PublicIpLookupModel {
    @SerializedName("city")
    private final String city;
    @SerializedName("country")
    private final String country;
    @SerializedName("isp")
    private final String isp;
    @SerializedName("regionName")
    private final String regionName;
    @SerializedName("status")
    private final String status;

    /**
     * Argument order is status, country, regionName, city, isp, all Strings, so a swapped pair
     * still compiles. Each null check throws before any field is set; the checks run only in this
     * constructor, so objects built another way are not checked.
     */
    public PublicIpLookupModel(String status, String country, String regionName, String city, String isp) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(regionName, "regionName");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(isp, "isp");
        this.status = status;
        this.country = country;
        this.regionName = regionName;
        this.city = city;
        this.isp = isp;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getIsp() {
        return this.isp;
    }

    public final String getRegionName() {
        return this.regionName;
    }

    public final String getStatus() {
        return this.status;
    }

}
