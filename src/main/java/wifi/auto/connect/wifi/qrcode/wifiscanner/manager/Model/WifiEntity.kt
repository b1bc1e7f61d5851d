/*
 * Room entity for WIFI_TABLE holding a name, a password, raw qr bytes and a Long time.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With id left at 0, Room generates the key on insert.
 */
@Entity(tableName = "WIFI_TABLE")
data class WifiEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val password: String,
    val qr: ByteArray,
    val time: Long
)
