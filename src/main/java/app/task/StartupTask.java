/*
 * Mode 0 moves deferred startup work off the calling thread onto a fresh one-thread pool; any
 * other mode restores the app's stored locales on API 33 and later. That restore runs only while
 * the AppLocalesMetadataHolderService component is not enabled. It writes stored tags to the
 * framework only when the framework reports none, then enables the component so later runs skip
 * the work. Every run of that mode sets LocaleDelegate.localesSynced, whatever the API level.
 */
package app.task;

import collection.CompactSet;
import collection.IndexIterator;

import compat.LocaleDelegate;

import locales.Locales;
import locales.PlatformLocaleList;

import storage.LocaleStore;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {

	public final int mode;
	public final Context context;

	public StartupTask(Context context, int mode) {
		this.mode = mode;
		this.context = context;
	}

	@Override
	public final void run() {
		switch (mode) {
			// With zero core threads and zero keep-alive, the single worker ends once the queue is
			// empty, so the unreferenced pool leaves no thread behind.
			case 0 -> new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>()).execute(new DeferredCall(0, context));
			default -> {
				if (Build.VERSION.SDK_INT >= 33) {
					Context appContext = this.context;
					ComponentName componentName = new ComponentName(appContext, "androidx.appcompat.app.AppLocalesMetadataHolderService");
					PackageManager packageManager = appContext.getPackageManager();
					// 1 is COMPONENT_ENABLED_STATE_ENABLED; any other state leads into the
					// restore.
					if (packageManager.getComponentEnabledSetting(componentName) != 1) {
						Locales locales;
						if (Build.VERSION.SDK_INT >= 33) {
							// The first delegate with a context decides which locales the framework reports
							CompactSet<WeakReference<LocaleDelegate>> delegates = LocaleDelegate.delegates;
							IndexIterator iterator = delegates.new ElementIterator();
							while (true) {
								// Cleared weak references and delegates without a context are
								// skipped; running out of delegates yields EMPTY.
								if (iterator.hasNext()) {
									WeakReference weakReference = (WeakReference) iterator.next();
									LocaleDelegate delegate = (LocaleDelegate) weakReference.get();
									if (delegate != null) {
										Context delegateContext = delegate.getContext();
										if (delegateContext != null) {
											Object systemService = delegateContext.getSystemService("locale");
											if (systemService != null) {
												locales = new Locales(new PlatformLocaleList(LocaleDelegate.LocaleManagerCalls.getLocales(systemService)));
											} else {
												locales = Locales.EMPTY;
											}
											break;
										}
									} else {
										continue;
									}
								} else {
									locales = Locales.EMPTY;
									break;
								}
							}
						} else {
							locales = LocaleDelegate.storedLocales;
							if (locales == null) {
								locales = Locales.EMPTY;
							}
						}
						if (locales.impl.isEmpty()) {
							String localeTag = LocaleStore.readLocales(appContext);
							Object systemService2 = appContext.getSystemService("locale");
							if (systemService2 != null) {
								LocaleDelegate.LocaleManagerCalls.setLocales(systemService2, LocaleDelegate.LocaleListCalls.forLanguageTags(localeTag));
							}
						}
						// Enabling comes after the locale write, so if that write throws, the
						// component stays off and the next run retries; the final 1 is
						// DONT_KILL_APP.
						packageManager.setComponentEnabledSetting(componentName, 1, 1);
					}
				}
				LocaleDelegate.localesSynced = true;
			}
		}
	}
}
