/*
 * Gson-mapped result of a MAC address lookup, read only through getters.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model;

import com.google.gson.annotations.SerializedName;

public final class MacAddressModel {
    @SerializedName("found")
    private boolean found;
    private int id;
    @SerializedName("company")
    private final String name;
    @SerializedName("address")
    private final String address;
    private final String mac;

    /**
     * Strings start empty and found stays false until Gson fills the fields from the keys found,
     * company and address; id and mac carry no key annotation.
     */
    public MacAddressModel() {
        this.name = "";
        this.address = "";
        this.mac = "";
    }

    public final String getAddress() {
        return this.address;
    }

    public final boolean getFound() {
        return this.found;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMac() {
        return this.mac;
    }

    public final String getName() {
        return this.name;
    }
}
