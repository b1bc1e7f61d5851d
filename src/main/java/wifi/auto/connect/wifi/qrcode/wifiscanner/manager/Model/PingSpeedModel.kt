package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for one ping run: the host, its average time and the share of packets lost.
 */
@Entity(tableName = "PingTest")
data class PingSpeedModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val time: String,
    val link: String,
    val avgPing: String,
    val packetLoss: Float,
    val isIpv4: Boolean
)
