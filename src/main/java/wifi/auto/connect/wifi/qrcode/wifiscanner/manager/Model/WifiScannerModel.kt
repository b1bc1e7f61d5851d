/*
 * Plain in-memory holder for one scanned network, with every reading kept as a String.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model

/**
 * It has no Room annotations, so it is never stored; isYou defaults to false.
 */
class WifiScannerModel(

    var ssid: String,
    var bssid: String,
    var family: String,
    var band: String,
    var signal: String,
    var channel: String,
    var channel_amplitude:  String,
    var distance: String,
    var security: String,
    var isYou: Boolean = false
) {

}
