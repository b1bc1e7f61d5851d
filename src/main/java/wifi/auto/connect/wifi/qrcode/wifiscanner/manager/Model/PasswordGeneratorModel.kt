package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for one generated password and when it was made.
 */
@Entity(tableName = "PasswordGenerator")
data class PasswordGeneratorModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val date: String,
    val time: String,
    val password: String
)
