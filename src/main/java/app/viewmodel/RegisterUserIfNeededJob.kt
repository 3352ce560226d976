/*
 * Calls registerUser up to three times, 500 ms apart, and stops at the first session. The session
 * is saved before RegisterEvent is posted, so subscribers already find it in AnalyticsSession.
 */
package app.viewmodel

import android.content.Context
import app.event.RegisterEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay
import user.SessionInfo

internal suspend fun UserViewModel.registerUserIfNeededJob(context: Context) {
    var sessionData: SessionInfo? = null
    var attempt = 0
    while (attempt < 3) {
        sessionData = registerUser(context)
        if (sessionData != null) break
        delay(500L)
        attempt++
    }
    sessionData?.let {
        saveSession(it)
        EventBus.getDefault().post(RegisterEvent(it))
    }
}
