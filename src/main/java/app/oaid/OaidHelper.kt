/*
 * Returns the device OAID as produced by FileKeyHelper.encode. It first checks the PrefsHolder
 * store under k_d_i_O. Otherwise it asks DeviceIdHelper up to three times and stores the first
 * non-empty answer.
 */
package app.oaid

import android.content.Context
import device.id.DeviceIdHelper
import kotlinx.coroutines.delay
import prefs.PrefsHolder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object OaidHelper {

    /**
     * 获取并加密 OAID（带重试）
     * @return 加密后的OAID，如果最终获取失败则返回null
     */
    suspend fun getOAIDWithRetry(context: Context): String? {
        val prefs = PrefsHolder.store
        prefs.getString("k_d_i_O", "")?.takeIf { it.isNotEmpty() }?.let {
            return it
        }

        var attempt = 0
        while (attempt < 3) {
            val oaid = suspendCoroutine<String?> { cont ->
                DeviceIdHelper.getOaid(context) { value ->
                    cont.resume(value)
                }
            }
            oaid?.takeIf { it.isNotEmpty() }?.let {
                val encryptedOaid = FileKeyHelper.encode(it)
                prefs.putString("k_d_i_O", encryptedOaid)
                return encryptedOaid
            }
            // This also waits after the third failure, so a device with no OAID costs three
            // lookups and 1.5 s of delay before returning null.
            delay(500L)
            attempt++
        }
        return null
    }

}
