package app.viewmodel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reads the apps installed on the phone that can be launched (this app and apps without a
 * launcher entry left out), ordered by index letter with "#" last and then by name, posts them to
 * appsData and clears statusData.
 */
public final class LoadAppsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final InstalledListViewModel viewModel;

    public LoadAppsJob(Context context, InstalledListViewModel viewModel, Continuation<? super LoadAppsJob> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadAppsJob(context, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadAppsJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PackageManager pm = context.getPackageManager();
        String self = context.getPackageName();
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (self.equals(info.packageName) || pm.getLaunchIntentForPackage(info.packageName) == null) {
                continue;
            }
            apps.add(app.lifecycle.AppUtils.toAppInfo(info));
        }
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                boolean aOther = "#".equals(a.firstLetter);
                boolean bOther = "#".equals(b.firstLetter);
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                int byLetter = a.firstLetter.compareTo(b.firstLetter);
                return byLetter != 0 ? byLetter : a.appName.compareToIgnoreCase(b.appName);
            }
        });
        viewModel.appsData.postValue(apps);
        viewModel.statusData.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
