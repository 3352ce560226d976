package com.ixbevia.cat.system.demo;

import android.app.ApplicationPackageManager;
import android.content.pm.SharedLibraryInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the phone's package manager where Robolectric's has no answer: the shared
 * libraries the system offers (the virtual package manager links a guest's used libraries to
 * them). This host offers none.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class HostPackageManager extends ShadowApplicationPackageManager {
    @Implementation
    protected List<SharedLibraryInfo> getSharedLibraries(int flags) {
        return new ArrayList<>();
    }
}
