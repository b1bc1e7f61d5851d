/*
 * Inserts one diagnostics result into the activity's database; collectDiagnosticsCoroutine calls
 * it on the IO dispatcher.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RunDiagnosticsModel

suspend fun RunDiagnosticsActivity.saveDiagnosticsCoroutine(diagnosticResult: RunDiagnosticsModel) {
    db.getRunDiagnosticsDao().insert(diagnosticResult)
}
