package user;

import com.squareup.moshi.Json;

/**
 * The session the backend gives a registered device: session id, user id and an opaque extra.
 * Also the data of the /user/register reply.
 */
public final class SessionInfo {
    @Json(name = "session_id")
    public String sessionId;

    @Json(name = "user_id")
    public Long userId;

    @Json(name = "extra")
    public String extra;

    public SessionInfo() {
    }

    public SessionInfo(String sessionId, Long userId, String extra) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "SessionInfo(sessionId=" + sessionId + ", userId=" + userId + ", extra=" + extra + ")";
    }
}
