package app.profile;

import app.profileowner.ProfileOwnerPrefs;

import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Background block that stores the work-profile app list as the pro-mode prefs' app list. It
 * never suspends, so it returns its result directly.
 */
public final class SaveProfileOwnerAppsContinuation implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<ProfileOwnerAppInfo> apps;

    public SaveProfileOwnerAppsContinuation(List<ProfileOwnerAppInfo> apps, Continuation<?> completion) {
        this.apps = apps;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        synchronized (ProfileOwnerPrefs.class) {
            Map<String, ProfileOwnerAppInfo> stored = ProfileOwnerPrefs.getAppInfos();
            stored.clear();
            for (ProfileOwnerAppInfo app : apps) {
                stored.put(app.packageName, app);
            }
            ProfileOwnerPrefs.save();
        }
        return Unit.INSTANCE;
    }
}
