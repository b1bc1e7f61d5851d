/*
 * Room entity that stores one row of RUN_DIAGNOSTICS_TABLE: a Long time, download and upload as
 * text, an Int star value and a wifiName.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id default of 0 lets Room assign a new key on insert.
 */
@Entity(tableName = "RUN_DIAGNOSTICS_TABLE")
data class RunDiagnosticsModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    var time: Long,
    var download: String,
    var upload: String,
    var star: Int,
    var wifiName: String
)
