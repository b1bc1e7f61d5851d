package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RunDiagnosticsModel

// The measured value is read when the coroutine runs, not when it is launched
suspend fun RunDiagnosticsActivity.collectDiagnosticsCoroutine(measuredValue: () -> Number) {
    // The record is stamped when collection starts, not when it is saved.
    val currentTimeMillis = System.currentTimeMillis()

    val views = this.binding
    val networkText = views.tvNetwork.text.toString()
    val upltext = views.tvUpload.text.toString()
    // Any fractional part of the measured value is dropped by the integer conversion.
    val intValue = measuredValue().toInt()
    val dnltext = views.tvDownload.text.toString()
    // An id of zero leaves the key for the database to assign.
    val runDiagnosticsModel = RunDiagnosticsModel(
        0,
        currentTimeMillis,
        dnltext,
        upltext,
        intValue,
        networkText
    )

    // The insert is dispatched off the main thread, after the screen values are read.
    withContext(Dispatchers.IO) {
        saveDiagnosticsCoroutine(runDiagnosticsModel)
    }
}
