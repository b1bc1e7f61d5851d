package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model;

/**
 * ip-api's reply to "json" (this phone's own public address), as Const.ApiService names it; the
 * same reply PublicIpLookupModel reads for a typed address. No caller reads its fields.
 */
public final class GeoInfoModel {
}
