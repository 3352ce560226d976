package app.event;

import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;

import java.util.List;

/** The apps found in the work profile; replaces the pro-mode list. */
public final class AppListLoadedEvent extends AppEvent {
    public final List<ProfileOwnerAppInfo> apps;

    public AppListLoadedEvent(List<ProfileOwnerAppInfo> apps) {
        this.apps = apps;
    }
}
