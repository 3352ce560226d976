package app.installed2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.x_2;
import androidx.media3.session.A_2;
import androidx.media3.session.v_2;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import app.calculator.ui.UiActionCallback;
import app.concurrent.TaskRunner;
import app.dialog.DialogMenus;
import app.dispatch2.RowBinding;
import app.futures.FutureUtils;
import app.futures.ResultFuture;
import app.image.ImageLoader;
import app.immutable.ArrayBackedList;
import app.immutable.FixedList;
import app.lang.JobHook;
import app.mediaresult.ListResult;
import app.mediaresult.PlaybackSpeed;
import app.mediautil.ListenerRegistry;
import app.mediautil.MediaUtil;
import app.mediautil.ValueConsumer;
import app.menu.MenuItem2;
import app.menu.MenuModel;
import app.palette.ColorPalette;
import app.palette.SwatchTarget;
import app.playback.PlaybackEventCollector;
import app.playback.PlaybackListener;
import app.session.BrowseParams;
import app.session.ControllerResultMapper;
import app.session.ErrorResult;
import app.session.SessionOutcome;
import app.sheet.ActionSheet;
import app.store.Repository;
import app.viewmodel.AppLauncherViewModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Serves many callback interfaces. kind picks the branch where a method has more than one, and
 * target and payload are cast per method, so each caller must pass the types its method expects.
 */
public final class MultiCallback implements MenuModel.OnItemClickListener, ColorPalette.Callback, TaskRunner.Task,
        ListenerRegistry.Event, ListenerRegistry.FinishedEvent,
        androidx.media3.session.n_2.c_2, A_2.e_2, ValueConsumer {

    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiCallback(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always kind 8, which l reads. target holds the package name and payload the BrowseParams.
     */
    public MultiCallback(String packageName, int someSize, int someFlag, BrowseParams launchOptions) {
        this.kind = 8;
        this.target = packageName;
        this.payload = launchOptions;
    }

    /**
     * A null palette does nothing and leaves the bitmap as it is. The method uses the PRIMARY
     * swatch, or else the first non-null swatch, and throws NoSuchElementException when there is
     * none.
     */
    @Override
    public void onPaletteReady(ColorPalette palette) {

        if (palette != null) {
            SwatchTarget primary = SwatchTarget.PRIMARY;
            ColorPalette.ColorSample swatch = (ColorPalette.ColorSample) palette.selectedSwatches.get(primary);
            if (swatch == null) {
                Iterator it = Collections.unmodifiableList(palette.swatches).iterator();
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    swatch = (ColorPalette.ColorSample) it.next();
                } while (swatch == null);
            }

            int i = swatch.rgb;
            int blue = Color.blue(i);
            int green = Color.green(i);
            int r3 = Color.red(i);

            // Same color with 60% of its alpha
            float alphaPart = Color.alpha(i) * 0.6f;
            if (Float.isNaN(alphaPart)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            // Example: alpha 255 times 0.6 is 153.0, which rounds to 153; the red, green and blue
            // stay the same.
            int calculatedColor = Color.argb(Math.round(alphaPart), r3, green, blue);
            AppLauncherViewModel appLauncherViewModel = (AppLauncherViewModel) target;
            x_2 viewColor = appLauncherViewModel.viewColor;
            Integer colorTop = calculatedColor;

            // titleTextColor is read only after ensureTextColors.
            swatch.ensureTextColors();
            Integer colorBottom = swatch.titleTextColor;
            // Posts the faded color and the title text color as one pair, then recycles the
            // payload bitmap, which must not be used after this.
            viewColor.i(new JobHook<>(colorTop, colorBottom));
            ((Bitmap) payload).recycle();
        }
    }

    @Override
    public void accept(Object t) {
        // Acts only when a_2.b yields a non-null v_2 whose n() is false.
        SessionOutcome outcome = (SessionOutcome) t;
        A_2 a_2 = (A_2) target;
        v_2 v_2Var = a_2.b.get();
        if (v_2Var != null && !v_2Var.n()) {
            v_2Var.k((androidx.media3.session.u_2.d_2) payload, false);
        }
    }

    @Override
    public void invoke(Object bVar) {
        // Kind 3 reports playback parameters; every other kind reports available commands, so a
        // new kind needs its own case.
        int currentKind = kind;
        PlaybackListener listener = (PlaybackListener) bVar;
        switch (currentKind) {
            case 3:
                listener.onPlaybackParametersChanged((PlaybackListener.EventInfo) target, (PlaybackSpeed) payload);
                return;
            default:
                listener.onAvailableCommandsChanged((PlaybackListener.EventInfo) target, (androidx.media3.common.j_2.a_2) payload);
                return;
        }
    }

    /**
     * Three item ids open a confirm sheet that differs only in its strings and its confirm
     * listener (add, uninstall, remove). A fourth id opens a countdown dialog, and an unknown id
     * opens nothing.
     */
    @Override
    public void onItemClick(ActionSheet bottomSheet, MenuItem2 item) {
        long itemId = item.entry.id;
        AppsFragment appsFragment = (AppsFragment) target;
        AppInfo appInfo = (AppInfo) payload;

        if (itemId == 2131951691) {
            Activity surface = appsFragment.renderer.getSurface();
            Object[] args = new Object[1];
            String appName = appInfo.appName;
            args[0] = appName;
            String appFilePath = appInfo.appFilePath;
            String message = appsFragment.t(2131952011, args);

            RowBinding rowBinding = RowBinding.inflate(surface.getLayoutInflater());
            ((TextView) rowBinding.provider3).setText(appName);
            ((TextView) rowBinding.provider1).setText(message);
            ImageLoader.loadIcon((ImageView) rowBinding.provider2, appFilePath, 0, 28);

            ActionSheet.Builder builder = new ActionSheet.Builder(surface);
            builder.setCustomView((LinearLayout) rowBinding.rootView);
            builder.setConfirmText(2131952010);
            builder.setCancelText(2131952009);
            builder.onConfirmListener = new ConfirmAddListener(appsFragment, appInfo);
            builder.show();

        } else if (itemId == 2131951698) {
            Activity surface = appsFragment.renderer.getSurface();
            Object[] args = new Object[1];
            String appName = appInfo.appName;
            args[0] = appName;
            String appFilePath = appInfo.appFilePath;
            String message = appsFragment.t(2131952015, args);

            RowBinding rowBinding = RowBinding.inflate(surface.getLayoutInflater());
            ((TextView) rowBinding.provider3).setText(appName);
            ((TextView) rowBinding.provider1).setText(message);
            ImageLoader.loadIcon((ImageView) rowBinding.provider2, appFilePath, 0, 28);

            ActionSheet.Builder builder = new ActionSheet.Builder(surface);
            builder.setCustomView((LinearLayout) rowBinding.rootView);
            builder.setConfirmText(2131952018);
            builder.setCancelText(2131952017);
            builder.onConfirmListener = new ConfirmUninstallListener(appsFragment, appInfo);
            builder.show();

        } else if (itemId == 2131951699) {
            Activity surface = appsFragment.renderer.getSurface();
            Object[] args = new Object[1];
            String appName = appInfo.appName;
            args[0] = appName;
            String appFilePath = appInfo.appFilePath;
            String message = appsFragment.t(2131952007, args);

            RowBinding rowBinding = RowBinding.inflate(surface.getLayoutInflater());
            ((TextView) rowBinding.provider3).setText(appName);
            ((TextView) rowBinding.provider1).setText(message);
            ImageLoader.loadIcon((ImageView) rowBinding.provider2, appFilePath, 0, 28);

            ActionSheet.Builder builder = new ActionSheet.Builder(surface);
            builder.setCustomView((LinearLayout) rowBinding.rootView);
            builder.setConfirmText(2131952014);
            builder.setCancelText(2131952013);
            builder.onConfirmListener = new ConfirmRemoveListener(appsFragment, appInfo);
            builder.show();

        } else if (itemId == 2131951692) {
            DialogMenus.showCountdownDialog(appsFragment.renderer.getSurface(), appInfo.packageName, new UiActionCallback(2, appsFragment));
        }
        // The menu sheet is dismissed for every item, unknown ids included.
        bottomSheet.dismiss();
    }

    @Override
    public void d(androidx.media3.session.g_2 v2Var, int i) throws RemoteException {

        Object obj = this.target;
        Object obj2 = this.payload;
        int i2 = this.kind;

        androidx.media3.session.n_2 n2 = (androidx.media3.session.n_2) obj;

        // Kind 6 converts each list item with d(true) and sends them through a0; an empty list
        // sends an empty ListResult. Every other kind sends one bundle through x1.
        switch (i2) {
            case 6: {
                FixedList.EmptyIterator emptyIterator = FixedList.EMPTY_ITERATOR;
                FixedList.Builder builder = new FixedList.Builder<>();
                int index = 0;
                while (true) {
                    List list = (List) obj2;
                    if (index >= list.size()) {
                        break;
                    }
                    builder.add(((androidx.media3.common.h_2) list.get(index)).d(true));
                    index++;
                }
                ArrayBackedList items = builder.build();
                ListResult result = new ListResult(items);
                v2Var.a0(n2.c, i, result);
                return;
            }
            default: {
                Bundle bundle = ((androidx.media3.common.h_2) obj2).d(true);
                v2Var.x1(n2.c, i, bundle);
                return;
            }
        }

    }

    /**
     * Inserts every payload item through the repository dao. The task result is always null.
     */
    @Override
    public Object execute() {
        ((Repository) this.target).dao.insertAll((Iterable) this.payload);
        return null;
    }

    @Override
    public Object l(v_2 v_2Var, androidx.media3.session.u_2.d_2 d2, int i) {
        int i2 = this.kind;
        Object obj = this.payload;
        Object obj2 = this.target;

        // Kind 8 forwards the stored package name and BrowseParams to B. Every other kind wraps a
        // further l call on target.
        switch (i2) {
            case 8:
                return ((androidx.media3.session.q_2) v_2Var).B(d2, (String) obj2, (BrowseParams) obj);
            default:
                // A released controller gets an error result instead of the call
                return v_2Var.n() ? FutureUtils.immediate(new ErrorResult(-100))
                        : MediaUtil.chainAsync(
                                (ResultFuture) ((A_2.e_2) obj2).l(v_2Var, d2, i),
                                new ControllerResultMapper(v_2Var, d2, (A_2.d_2) obj)
                        );
        }
    }

    /**
     * Combines the collector's eventTimes with the given flags into one batch for onEvents.
     */
    @Override
    public void invoke(Object bVar, androidx.media3.common.c_2 c_2Var) {
        PlaybackListener listener = (PlaybackListener) bVar;
        PlaybackListener.EventBatch events = new PlaybackListener.EventBatch(c_2Var, ((PlaybackEventCollector) target).eventTimes);
        listener.onEvents((androidx.media3.common.j_2) payload, events);
    }
}
