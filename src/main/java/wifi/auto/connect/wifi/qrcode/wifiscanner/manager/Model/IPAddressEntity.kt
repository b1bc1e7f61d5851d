package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for one public IP lookup.
 */
@Entity(tableName = "IPAddressLookupTable")
data class IPAddressEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val ip_address: String,
    val location: String,
    val isp: String
)
