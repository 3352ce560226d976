package app.pmcore;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageParser;
import android.content.pm.ResolveInfo;
import android.util.ArrayMap;

import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageStateManager;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageUserState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The components of every virtual package, by name and by intent filter. Queries match an intent
 * against the filters of the components whose package is enabled for the user and return
 * ResolveInfos ordered by filter priority, highest first. Callers hold lock around every use.
 */
public final class ComponentResolver {

    public final Object lock = new Object();
    public final ActivityIntentResolver activityResolver = new ActivityIntentResolver();
    public final ActivityIntentResolver receiverResolver = new ActivityIntentResolver();
    public final ServiceIntentResolver serviceResolver = new ServiceIntentResolver();
    public final ProviderIntentResolver providerResolver = new ProviderIntentResolver();
    public final ArrayMap<String, PackageParser.Provider> providersByAuthority = new ArrayMap<>();

    public final void addPackage(PackageParser.Package pkg) {
        for (PackageParser.Activity activity : nonNull(pkg.activities)) {
            activityResolver.components.put(activity.getComponentName(), activity);
        }
        for (PackageParser.Activity receiver : nonNull(pkg.receivers)) {
            receiverResolver.components.put(receiver.getComponentName(), receiver);
        }
        for (PackageParser.Service service : nonNull(pkg.services)) {
            serviceResolver.components.put(service.getComponentName(), service);
        }
        for (PackageParser.Provider provider : nonNull(pkg.providers)) {
            providerResolver.components.put(provider.getComponentName(), provider);
            String authorities = provider.info.authority;
            if (authorities != null) {
                // One provider may declare several authorities, separated by ';'.
                for (String authority : authorities.split(";")) {
                    if (!providersByAuthority.containsKey(authority)) {
                        providersByAuthority.put(authority, provider);
                    }
                }
            }
        }
    }

    public final void removePackage(PackageParser.Package pkg) {
        for (PackageParser.Activity activity : nonNull(pkg.activities)) {
            activityResolver.components.remove(activity.getComponentName());
        }
        for (PackageParser.Activity receiver : nonNull(pkg.receivers)) {
            receiverResolver.components.remove(receiver.getComponentName());
        }
        for (PackageParser.Service service : nonNull(pkg.services)) {
            serviceResolver.components.remove(service.getComponentName());
        }
        for (PackageParser.Provider provider : nonNull(pkg.providers)) {
            providerResolver.components.remove(provider.getComponentName());
            for (int i = providersByAuthority.size() - 1; i >= 0; i--) {
                if (providersByAuthority.valueAt(i) == provider) {
                    providersByAuthority.removeAt(i);
                }
            }
        }
    }

    public final List<ResolveInfo> queryServices(Intent intent, String resolvedType, int flags, ArrayList<PackageParser.Service> services, int userId) {
        if (services == null) {
            return null;
        }
        serviceResolver.flags = flags;
        return serviceResolver.query(intent, resolvedType, (flags & 0x10000) != 0, services, userId);
    }

    public final List<ResolveInfo> queryProviders(Intent intent, String resolvedType, int flags, ArrayList<PackageParser.Provider> providers, int userId) {
        if (providers == null) {
            return null;
        }
        providerResolver.flags = flags;
        return providerResolver.query(intent, resolvedType, (flags & 0x10000) != 0, providers, userId);
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    /** Matching shared by the four component kinds. */
    public abstract static class IntentResolver<C extends PackageParser.Component<? extends PackageParser.IntentInfo>> {

        public final ArrayMap<ComponentName, C> components = new ArrayMap<>();
        /** PackageManager query flags of the current query; set by the caller under lock. */
        public int flags;

        public final List<ResolveInfo> queryIntent(Intent intent, String resolvedType, boolean defaultOnly, int userId) {
            return query(intent, resolvedType, defaultOnly, new ArrayList<>(components.values()), userId);
        }

        final List<ResolveInfo> query(Intent intent, String resolvedType, boolean defaultOnly, Collection<C> candidates, int userId) {
            ArrayList<ResolveInfo> results = new ArrayList<>();
            VPackageStateManager states = VPackageStateManager.Companion.getInstance();
            String scheme = intent.getScheme();
            for (C component : candidates) {
                String packageName = component.owner.packageName;
                if (!states.isEnabled(userId, packageName) || isDisabled(states.getUserState(userId, packageName), component)) {
                    continue;
                }
                // The best-matching filter of the component stands for it.
                PackageParser.IntentInfo best = null;
                int bestMatch = 0;
                for (PackageParser.IntentInfo filter : component.intents) {
                    if (defaultOnly && !filter.hasCategory(Intent.CATEGORY_DEFAULT)) {
                        continue;
                    }
                    int match = filter.match(intent.getAction(), resolvedType, scheme, intent.getData(), intent.getCategories(), "ComponentResolver");
                    if (match >= 0 && (best == null || filter.getPriority() > best.getPriority())) {
                        best = filter;
                        bestMatch = match;
                    }
                }
                if (best != null) {
                    ResolveInfo info = newResult(component);
                    info.filter = best;
                    info.priority = best.getPriority();
                    info.preferredOrder = component.owner.mPreferredOrder;
                    info.match = bestMatch & IntentFilter.MATCH_CATEGORY_MASK;
                    info.isDefault = best.hasDefault;
                    info.labelRes = best.labelRes;
                    info.nonLocalizedLabel = best.nonLocalizedLabel;
                    info.icon = best.icon;
                    results.add(info);
                }
            }
            Collections.sort(results, (a, b) -> b.priority != a.priority ? Integer.compare(b.priority, a.priority)
                    : b.preferredOrder != a.preferredOrder ? Integer.compare(b.preferredOrder, a.preferredOrder)
                    : Integer.compare(b.match, a.match));
            return results;
        }

        /** COMPONENT_ENABLED_STATE_DISABLED (2) set on the component itself. */
        private boolean isDisabled(VPackageUserState userState, C component) {
            return userState.getComponentEnabledSetting(component.className) == 2;
        }

        abstract ResolveInfo newResult(C component);
    }

    public static final class ActivityIntentResolver extends IntentResolver<PackageParser.Activity> {

        public final List<ResolveInfo> queryIntentForPackage(Intent intent, String resolvedType, int flags, ArrayList<PackageParser.Activity> activities, int userId) {
            if (activities == null) {
                return null;
            }
            this.flags = flags;
            return query(intent, resolvedType, (flags & 0x10000) != 0, activities, userId);
        }

        @Override
        final ResolveInfo newResult(PackageParser.Activity component) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = component.info;
            return info;
        }
    }

    public static final class ServiceIntentResolver extends IntentResolver<PackageParser.Service> {
        @Override
        final ResolveInfo newResult(PackageParser.Service component) {
            ResolveInfo info = new ResolveInfo();
            info.serviceInfo = component.info;
            return info;
        }
    }

    public static final class ProviderIntentResolver extends IntentResolver<PackageParser.Provider> {
        @Override
        final ResolveInfo newResult(PackageParser.Provider component) {
            ResolveInfo info = new ResolveInfo();
            info.providerInfo = component.info;
            return info;
        }
    }
}
