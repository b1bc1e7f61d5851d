package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for one MAC vendor lookup; the company is unknown for an address no vendor owns.
 */
@Entity(tableName = "MacAddressLookupTable")
data class MacAddressEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val mac_address: String,
    val company_name: String?,
    val company_address: String?
)
