/*
 * Runs requestUnregister and posts its result, which may be null, to unregisterResult.
 */
package app.viewmodel

import android.content.Context

internal suspend fun UserViewModel.unregisterUserContinuation(context: Context, userId: Long) {
    unregisterResult.postValue(requestUnregister(context, userId))
}
