/*
 * Sends the register and unregister requests for this device, each signed with EncryptHelper over
 * its fields and a seconds timestamp. Both request methods need an OAID from OaidHelper and put
 * any failure into BaseResponse.error instead of throwing. Results go to the SingleLiveEvent
 * fields, or, for background registration, to saveSession and an event. saveSession copies the
 * returned session into AnalyticsSession and persists it.
 */
package app.viewmodel

import android.content.Context
import android.os.Build
import android.util.Log
import api.client.ApiFactory
import app.config.DebugConfig
import app.network.model.BaseResponse
import app.network.model.RegisterUserRequest
import app.network.model.UnregisterUserRequest
import app.oaid.OaidHelper
import crypto.EncryptHelper
import session.AnalyticsSession
import user.SessionInfo

class UserViewModel : BaseViewModel() {
    /**
     * Observers get null here when no OAID could be found, otherwise the server response, errors
     * included.
     */
    val registerResult = SingleLiveEvent<BaseResponse<SessionInfo>>()
    val unregisterResult = SingleLiveEvent<BaseResponse<Any?>>()

    internal suspend fun requestRegister(oaid: String): BaseResponse<SessionInfo> {
        val response = BaseResponse<SessionInfo>()
        return runCatching {
            // Java constructor: device id (the OAID), model, ABIs, brand.
            val request = RegisterUserRequest(
                oaid,
                Build.MODEL,
                Build.SUPPORTED_ABIS.joinToString(),
                Build.BRAND
            )
            // Seconds since the epoch, so 1700000000123 ms becomes 1700000000; this one value is
            // both sent and signed.
            val timestamp = System.currentTimeMillis() / 1000
            val signPrefix = "YOUR_SIGN_PREFIX"
            val signSuffix = "YOUR_SIGN_SUFFIX"
            // Signature: salted hash over the request fields and the timestamp
            val signContent = oaid + request.phoneAbi + request.phoneBrand + request.phoneModel
            val sign = EncryptHelper.sign("${signPrefix}${signContent}${signSuffix}${timestamp}")
            val raw = ApiFactory.userApi.register(request, timestamp, sign)
            response.meta = raw.meta
            response.data = raw.data
            response
        }.getOrElse {
            response.error = it
            response
        }
    }

    suspend fun registerUser(context: Context): SessionInfo? {
        // Only the data is returned, so an error or an empty body becomes null and
        // registerUserIfNeededJob tries again.
        val oaid = OaidHelper.getOAIDWithRetry(context) ?: return null
        return requestRegister(oaid).also {
            if (DebugConfig.isDebug) {
                Log.e("UserViewModel", "registerUser $it")
            }
        }.data
    }

    /**
     * Registers this device with the backend in the background; the retries and the saving of
     * the session are done by registerUserIfNeededJob.
     */
    fun registerIfNeeded(context: Context) {
        launchOnUI { registerUserIfNeededJob(context) }
    }

    /** Unregisters this device's user in the background, if it has one; the answer goes to unregisterResult. */
    fun unregisterIfRegistered(context: Context) {
        // Without a stored user id nothing is launched, and unregisterResult receives no value.
        val userId = AnalyticsSession.session.userId ?: return
        launchOnUI { unregisterUserContinuation(context, userId) }
    }

    internal suspend fun requestUnregister(context: Context, userId: Long): BaseResponse<Any?>? {
        val oaid = OaidHelper.getOAIDWithRetry(context)
        // Null here, unlike a response with an error, means no request was sent.
        if (oaid.isNullOrEmpty()) {
            return null
        }
        val response = BaseResponse<Any?>()
        return runCatching {
            val request = UnregisterUserRequest(oaid, userId)
            val timestamp = System.currentTimeMillis() / 1000
            val signPrefix = "YOUR_SIGN_PREFIX"
            val signSuffix = "YOUR_SIGN_SUFFIX"
            // The Long user id is appended as its decimal digits after the OAID.
            val signContent = oaid + userId
            val sign = EncryptHelper.sign("${signPrefix}${signContent}${signSuffix}${timestamp}")
            val raw = ApiFactory.userApi.unregister(request, timestamp, sign)
            response.meta = raw.meta
            response.data = raw.data
            response
        }.getOrElse {
            response.error = it
            response
        }
    }
}

internal fun saveSession(info: SessionInfo) {
    // The fields are set before save so that the persisted session holds the new values.
    AnalyticsSession.session.run {
        sessionId = info.sessionId
        userId = info.userId
        extra = info.extra
    }
    AnalyticsSession.save()
}
