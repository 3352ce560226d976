package com.ixbevia.cat.vsystem.core.system.remote.pm.state;

import android.content.ComponentName;

import app.selratix.ServiceFactory;
import app.storage.FilePaths;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Per-package, per-user install and enabled state of the virtual packages. All saved states are
 * loaded when the manager is created; packageStates is also the monitor for every access.
 */
public final class VPackageStateManager {

    public static final Companion Companion = new Companion();

    private static final Pattern STATE_FILE = Pattern.compile("package_state_(\\d+)\\.conf");

    /** Package name -> (user id -> state). Only saved states are kept here. */
    public final LinkedHashMap<String, Map<Integer, VPackageUserState>> packageStates = new LinkedHashMap<>();

    public static final class Companion {
        private final kotlin.Lazy<Object> instance = kotlin.LazyKt.lazy(new ServiceFactory(10));

        public final VPackageStateManager getInstance() {
            return (VPackageStateManager) instance.getValue();
        }
    }

    public static VPackageStateManager create() {
        return new VPackageStateManager();
    }

    private VPackageStateManager() {
        // FilePaths.packageStateFile(user, pkg) lives at data/app/<pkg>/package_state_<user>.conf.
        File[] packageDirs = new File(FilePaths.baseDir(), "data/app").listFiles();
        if (packageDirs == null) {
            return;
        }
        for (File dir : packageDirs) {
            File[] files = dir.listFiles();
            if (!dir.isDirectory() || files == null) {
                continue;
            }
            for (File file : files) {
                Matcher m = STATE_FILE.matcher(file.getName());
                if (m.matches()) {
                    VPackageUserState state = VPackageUserState.load(file);
                    if (state != null) {
                        put(dir.getName(), Integer.parseInt(m.group(1)), state);
                    }
                }
            }
        }
    }

    final void put(String packageName, int userId, VPackageUserState userState) {
        synchronized (packageStates) {
            Map<Integer, VPackageUserState> users = packageStates.get(packageName);
            if (users == null) {
                users = new LinkedHashMap<>();
                packageStates.put(packageName, users);
            }
            users.put(userId, userState);
        }
    }

    /** The saved state, or a fresh default one (not installed) that is kept only once saved. */
    public final VPackageUserState getUserState(int userId, String packageName) {
        synchronized (packageStates) {
            Map<Integer, VPackageUserState> users = packageStates.get(packageName);
            VPackageUserState state = users == null ? null : users.get(userId);
            return state != null ? state : new VPackageUserState();
        }
    }

    /** The package state of the owner user (0). */
    public final VPackageState get(String packageName) {
        return getUserState(0, packageName).state;
    }

    public final boolean isInstalled(int userId, String packageName) {
        return getUserState(userId, packageName).state.installed;
    }

    /** Installed and not set to DISABLED, DISABLED_USER or DISABLED_UNTIL_USED. */
    public final boolean isEnabled(int userId, String packageName) {
        VPackageState state = getUserState(userId, packageName).state;
        return state.installed && state.enabledState != 2 && state.enabledState != 3 && state.enabledState != 4;
    }

    /** Saves a changed component setting; returns whether it changed. */
    public final boolean setComponentEnabledSetting(int userId, int newState, ComponentName component) {
        synchronized (packageStates) {
            VPackageUserState userState = getUserState(userId, component.getPackageName());
            if (userState.getComponentEnabledSetting(component.getClassName()) == newState) {
                return false;
            }
            if (newState == 0) {
                userState.componentStates.remove(component.getClassName());
            } else {
                userState.componentStates.put(component.getClassName(), newState);
            }
            VPackageUserState.save(component.getPackageName(), userId, userState);
            return true;
        }
    }
}
