/*
 * Room entity for WIFI_INTERFERENCE_TABLE: every measurement, including bssid and signal strength,
 * is kept as a String.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a plain class, not a data class, it compares by reference; id is nullable, and null or 0 both
 * let Room generate it.
 */
@Entity(tableName = "WIFI_INTERFERENCE_TABLE")
class WifiInterferenceModel(

    @PrimaryKey(autoGenerate = true)
    val id: Int?=0,
    var wifiName: String,
    var interferenceType: String,
    var bssid: String,
    var signalStrength: String,
    var coChannelInterference: String,
    var adjacentChannelInterference: String,
    var time: Long=0
)
