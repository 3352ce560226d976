/*
 * Packs many small callbacks into one class; the interface method called, and for some methods the
 * kind field, decide what target and payload must be. Palette generation posts colours to an
 * AppLauncherViewModel, and action-sheet clicks open confirm sheets for an app on AppsFragment.
 * call inserts rows through a Room adapter, and the rest forward media3 session and analytics
 * calls, several of them reaching package-private session methods through AppUtils.findMethodOf.
 * Each instance holds one final target, payload and kind; pairing a method with the wrong types
 * gives a ClassCastException.
 */
package app.installed2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.media3.session.v_2;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.BundleListRetriever;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.session.IMediaController;
import androidx.media3.session.IMediaSession;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionResult;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import androidx.room.EntityInsertionAdapter;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import app.calculator.ui.UiActionCallback;
import app.dialog.DialogMenus;
import app.dispatch2.RowBinding;
import app.runtime.ViewUtils;
import app.util.AppUtils;
import menu.MenuItem2;
import menu.MenuModel;
import app.sheet.ActionSheet;
import app.viewmodel.AppLauncherViewModel;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

public final class MultiCallback implements MenuModel.OnItemClickListener, Palette.PaletteAsyncListener, Callable<Object>,
        ListenerSet.Event<Object>, ListenerSet.IterationFinishedEvent<Object>, Consumer<Object> {

    /**
     * Chooses a branch only in invoke(Object), d and l; the other methods ignore it.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * General form: the caller picks kind and must give target and payload the types that branch
     * casts to.
     */
    public MultiCallback(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind is fixed to 8, so l forwards the package name (target) and the library params (payload)
     * to the session's subscribe handler.
     */
    public MultiCallback(String packageName, int someSize, int someFlag, MediaLibraryService.LibraryParams launchOptions) {
        this.kind = 8;
        this.target = packageName;
        this.payload = launchOptions;
    }

    @Override
    public void onGenerated(Palette palette) {

        // A null palette does nothing.
        if (palette != null) {
            Target primary = Target.VIBRANT;
            Palette.Swatch swatch = palette.getSwatchForTarget(primary);
            // Without a vibrant swatch, the first non-null swatch in the palette is used; if none
            // exists, NoSuchElementException is thrown.
            if (swatch == null) {
                Iterator it = Collections.unmodifiableList(palette.getSwatches()).iterator();
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    swatch = (Palette.Swatch) it.next();
                } while (swatch == null);
            }

            // Channels are split out so that only the alpha changes.
            int i = swatch.getRgb();
            int blue = Color.blue(i);
            int green = Color.green(i);
            int r3 = Color.red(i);

            // Same color with 60% of its alpha
            float alphaPart = Color.alpha(i) * 0.6f;
            if (Float.isNaN(alphaPart)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            // Example: swatch 0xFF3366CC gives alpha 255 × 0.6 = 153.0, rounded to 153 (0x99), so
            // the top colour is 0x993366CC.
            int calculatedColor = Color.argb(Math.round(alphaPart), r3, green, blue);
            AppLauncherViewModel appLauncherViewModel = (AppLauncherViewModel) target;
            MutableLiveData<kotlin.Pair<Integer, Integer>> viewColor = appLauncherViewModel.viewColor;
            Integer colorTop = calculatedColor;

            // getTitleTextColor works the text colours out on first use.
            Integer colorBottom = swatch.getTitleTextColor();
            // Both colours go out as one pair through postValue. The payload bitmap is recycled
            // right after, so the caller must not draw it again.
            viewColor.postValue(new kotlin.Pair<>(colorTop, colorBottom));
            ((Bitmap) payload).recycle();
        }
    }

    @Override
    public void accept(Object t) {
        // Acts only when the weak reference yields a session that is not released. media3 keeps
        // the session stub's reference private, so target is that WeakReference itself, and
        // isReleased / handleMediaControllerPlayRequest are package-private, hence findMethodOf.
        WeakReference<?> sessionRef = (WeakReference<?>) target;
        // A cleared reference yields null, and the call then does nothing.
        Object session = sessionRef.get();
        try {
            if (session != null && !(Boolean) AppUtils.findMethodOf(session, "isReleased").invoke(session)) {
                AppUtils.findMethodOf(session, "handleMediaControllerPlayRequest", MediaSession.ControllerInfo.class, boolean.class)
                        .invoke(session, (MediaSession.ControllerInfo) payload, false);
            }
        } catch (ReflectiveOperationException e) {
            // Consumer.accept cannot throw checked exceptions, so any reflection failure surfaces
            // as an unchecked IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void invoke(Object bVar) {
        int currentKind = kind;
        AnalyticsListener listener = (AnalyticsListener) bVar;
        // Kind 3 reports new playback parameters; every other kind reports available commands, so
        // its payload must be Player.Commands.
        switch (currentKind) {
            case 3:
                listener.onPlaybackParametersChanged((AnalyticsListener.EventTime) target, (PlaybackParameters) payload);
                return;
            default:
                listener.onAvailableCommandsChanged((AnalyticsListener.EventTime) target, (Player.Commands) payload);
                return;
        }
    }

    @Override
    public void onItemClick(ActionSheet bottomSheet, MenuItem2 item) {
        // The entry id is compared with four fixed ids; an unmatched id only closes the sheet.
        long itemId = item.entry.id;
        AppsFragment appsFragment = (AppsFragment) target;
        AppInfo appInfo = (AppInfo) payload;

        if (itemId == 2131951691) {
            Activity surface = appsFragment.renderer.getSurface();
            Object[] args = new Object[1];
            String appName = appInfo.appName;
            args[0] = appName;
            String appFilePath = appInfo.appFilePath;
            // The app name fills the message's only format argument and is also set on the sink
            // text view.
            String message = appsFragment.getString(2131952011, args);

            RowBinding rowBinding = RowBinding.inflate(surface.getLayoutInflater());
            ((TextView) rowBinding.sink).setText(appName);
            ((TextView) rowBinding.database).setText(message);
            ViewUtils.loadAppIcon((ImageView) rowBinding.transport, appFilePath, 0, 28);

            ActionSheet.Builder builder = new ActionSheet.Builder(surface);
            builder.setCustomView((LinearLayout) rowBinding.rootView);
            builder.setConfirmText(2131952010);
            builder.setCancelText(2131952009);
            // Confirming runs ClearApkAction on this app.
            builder.onConfirmListener = new ConfirmAddListener(appsFragment, appInfo);
            builder.show();

        } else if (itemId == 2131951698) {
            Activity surface = appsFragment.renderer.getSurface();
            Object[] args = new Object[1];
            String appName = appInfo.appName;
            args[0] = appName;
            String appFilePath = appInfo.appFilePath;
            String message = appsFragment.getString(2131952015, args);

            RowBinding rowBinding = RowBinding.inflate(surface.getLayoutInflater());
            ((TextView) rowBinding.sink).setText(appName);
            ((TextView) rowBinding.database).setText(message);
            ViewUtils.loadAppIcon((ImageView) rowBinding.transport, appFilePath, 0, 28);

            ActionSheet.Builder builder = new ActionSheet.Builder(surface);
            builder.setCustomView((LinearLayout) rowBinding.rootView);
            builder.setConfirmText(2131952018);
            builder.setCancelText(2131952017);
            // Confirming shows loading, runs UninstallApkAction and logs an analytics event.
            builder.onConfirmListener = new ConfirmUninstallListener(appsFragment, appInfo);
            builder.show();

        } else if (itemId == 2131951699) {
            Activity surface = appsFragment.renderer.getSurface();
            Object[] args = new Object[1];
            String appName = appInfo.appName;
            args[0] = appName;
            String appFilePath = appInfo.appFilePath;
            String message = appsFragment.getString(2131952007, args);

            RowBinding rowBinding = RowBinding.inflate(surface.getLayoutInflater());
            ((TextView) rowBinding.sink).setText(appName);
            ((TextView) rowBinding.database).setText(message);
            ViewUtils.loadAppIcon((ImageView) rowBinding.transport, appFilePath, 0, 28);

            ActionSheet.Builder builder = new ActionSheet.Builder(surface);
            builder.setCustomView((LinearLayout) rowBinding.rootView);
            builder.setConfirmText(2131952014);
            builder.setCancelText(2131952013);
            // Confirming runs ForceStopAppAction on this app.
            builder.onConfirmListener = new ConfirmRemoveListener(appsFragment, appInfo);
            builder.show();

        } else if (itemId == 2131951692) {
            // The countdown dialog gets the package name and reports back through
            // UiActionCallback(2, appsFragment).
            DialogMenus.showCountdownDialog(appsFragment.renderer.getSurface(), appInfo.packageName, new UiActionCallback(2, appsFragment));
        }
        // Runs after every branch, so the menu sheet closes whether or not an entry matched.
        bottomSheet.dismiss();
    }

    /**
     * Sends media items to the session over its binder: kind 6 sends the payload list and every
     * other kind sends a single MediaItem payload. i is passed through unchanged, and
     * RemoteException propagates to the caller.
     */
    public void d(IMediaSession v2Var, int i) throws RemoteException {

        Object obj = this.target;
        Object obj2 = this.payload;
        int i2 = this.kind;

        // The controller's stub is private to media3, so target is that IMediaController.
        IMediaController n2 = (IMediaController) obj;

        switch (i2) {
            case 6: {
                // Each item's bundle keeps its local configuration; an empty list still sends an
                // empty retriever.
                ImmutableList.Builder<Bundle> builder = ImmutableList.builder();
                int index = 0;
                while (true) {
                    List list = (List) obj2;
                    if (index >= list.size()) {
                        break;
                    }
                    builder.add(((MediaItem) list.get(index)).toBundleIncludeLocalConfiguration());
                    index++;
                }
                ImmutableList<Bundle> items = builder.build();
                // BundleListRetriever carries the bundles as a binder, which is what addMediaItems
                // accepts in place of a plain list.
                BundleListRetriever result = new BundleListRetriever(items);
                v2Var.addMediaItems(n2, i, result);
                return;
            }
            default: {
                Bundle bundle = ((MediaItem) obj2).toBundleIncludeLocalConfiguration();
                v2Var.addMediaItem(n2, i, bundle);
                return;
            }
        }

    }

    /**
     * Inserts every payload item through the dao's Room insertion adapter (the target). The task
     * result is always null.
     */
    @Override
    public Object call() {
        ((EntityInsertionAdapter) this.target).insert((Iterable) this.payload);
        return null;
    }

    /**
     * Kind 8 calls the session directly without an isReleased check; the default branch checks
     * first.
     */
    public Object l(Object session, MediaSession.ControllerInfo controller, int i) throws ReflectiveOperationException {
        int i2 = this.kind;
        Object obj = this.payload;
        Object obj2 = this.target;

        // Kind 8 forwards the stored package name and LibraryParams to the library session. Every
        // other kind wraps a further l call on target. The session's methods are package-private
        // in media3, hence findMethodOf.
        switch (i2) {
            case 8:
                return AppUtils.findMethodOf(session, "onSubscribeOnHandler", MediaSession.ControllerInfo.class, String.class, MediaLibraryService.LibraryParams.class)
                        .invoke(session, controller, (String) obj2, (MediaLibraryService.LibraryParams) obj);
            // Here target must be another MultiCallback and payload an AsyncFunction; the inner
            // callback's future is transformed by that function, so nested instances form a chain
            // that ends at one that answers directly, such as a kind-8 instance.
            default:
                // A released controller gets an error result instead of the call
                return (Boolean) AppUtils.findMethodOf(session, "isReleased").invoke(session) ? Futures.immediateFuture(new SessionResult(-100))
                        : Util.transformFutureAsync(
                                (ListenableFuture) ((MultiCallback) obj2).l(session, controller, i),
                                (AsyncFunction) obj
                        );
        }
    }

    @Override
    public void invoke(Object bVar, FlagSet flags) {
        AnalyticsListener listener = (AnalyticsListener) bVar;
        // The collector's eventTimes array is private to media3, so target is that SparseArray.
        AnalyticsListener.Events events = new AnalyticsListener.Events(flags, (SparseArray<AnalyticsListener.EventTime>) target);
        // payload must be the Player whose events are being reported.
        listener.onEvents((Player) payload, events);
    }
}
