package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import app.database.schema.PasswordGeneratorBinding
import app.repository.PasswordGeneratorRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R

/**
 * Password generator: an 8-character password from the chosen strength, copied on demand, and the
 * saved passwords below it.
 */
class PasswordGeneratorActivity : AppCompatActivity() {
    lateinit var binding: PasswordGeneratorBinding
    lateinit var db: RoomDB
    lateinit var passwordList: ArrayList<PasswordGeneratorModel>
    lateinit var adapter: PasswordGeneratorRepository

    /**
     * The charsets by strength: 26 lowercase letters; then 62 letters and digits; then those 62
     * plus 14 symbols, 76 in all.
     */
    val weakCharset = "abcdefghijklmnopqrstuvwxyz"
    val mediumCharset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    val strongCharset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()-_=+"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_generator)
        binding = PasswordGeneratorBinding.bind(findViewById(R.id.root))
        db = RoomDB.getInstance(this)
        (binding.spinner as Spinner).adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, listOf("Weak", "Medium", "Strong"))
        binding.ivBack.setOnClickListener(PasswordGeneratorClickListener(this, 0))
        binding.tvGenerate.setOnClickListener(PasswordGeneratorClickListener(this, 1))
        binding.tvCopy.setOnClickListener(PasswordGeneratorClickListener(this, 2))
        // The saved passwords are read on the IO dispatcher, so the database is not queried on the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            PasswordGeneratorLoadCoroutine()
        }
    }
}
