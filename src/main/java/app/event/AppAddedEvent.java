package app.event;

import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;

/** An app was added to the work profile. */
public final class AppAddedEvent extends AppEvent {
    public final ProfileOwnerAppInfo app;

    public AppAddedEvent(ProfileOwnerAppInfo app) {
        this.app = app;
    }
}
