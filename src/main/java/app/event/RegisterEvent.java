package app.event;

import user.SessionInfo;

/** Posted once the device is registered and its session saved. */
public final class RegisterEvent extends AppEvent {
    public final SessionInfo session;

    public RegisterEvent(SessionInfo session) {
        this.session = session;
    }
}
