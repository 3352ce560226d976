/*
 * Registers with the OAID and posts the result to registerResult: null when no OAID is found,
 * otherwise the response, after saving its session when it has no error.
 */
package app.viewmodel

import android.content.Context
import app.oaid.OaidHelper

internal suspend fun UserViewModel.registerUserContinuation(context: Context) {
    val oaid = OaidHelper.getOAIDWithRetry(context)
    if (oaid.isNullOrEmpty()) {
        registerResult.postValue(null)
        return
    }
    val response = requestRegister(oaid)
    if (response.error == null) {
        response.data?.let { saveSession(it) }
    }
    registerResult.postValue(response)
}
