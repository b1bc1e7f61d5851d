/*
 * Mutable, Java-serializable record of one router's default login: brand, type, username and
 * password.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class RouterDefaultPasswordModel implements Serializable {
    private String brand;
    private String password;
    private String type;
    private String username;

    /**
     * The order is brand, type, username, password, not the field order above; all four are
     * Strings, so a swapped pair compiles silently.
     */
    public RouterDefaultPasswordModel(String brand, String type, String username, String password) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(username, "username");
        // A null for any argument throws here, so no field of a constructed object starts out
        // null.
        Intrinsics.checkNotNullParameter(password, "password");
        this.brand = brand;
        this.type = type;
        this.username = username;
        this.password = password;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setBrand(String brand) {
        // Setters apply the same non-null rule, which keeps every getter from returning null.
        Intrinsics.checkNotNullParameter(brand, "<set-?>");
        this.brand = brand;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUsername(String username) {
        Intrinsics.checkNotNullParameter(username, "<set-?>");
        this.username = username;
    }

}
