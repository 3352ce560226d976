package app.event;

import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;

/** An app was removed from the work profile. */
public final class AppRemovedEvent extends AppEvent {
    public final ProfileOwnerAppInfo app;

    public AppRemovedEvent(ProfileOwnerAppInfo app) {
        this.app = app;
    }
}
