/*
 * Room entity for WIFI_SPEED_DATA_TABLE, keeping wifiName, ping, download and upload as Strings.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unlike the other entities, time is a String here, so rows sort as text.
 */
@Entity(tableName = "WIFI_SPEED_DATA_TABLE")

 data class WifiSpeed (

    @PrimaryKey(autoGenerate = true)
    val id: Int=0,
     var wifiName : String,
     var time : String,
     var ping : String,
     var download : String,
     var upload : String,
)
