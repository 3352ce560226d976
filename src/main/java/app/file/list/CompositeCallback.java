/*
 * Implements many callback interfaces in one class around a single untyped target, whose expected
 * type depends on the method called and, for the session and binder callbacks, on kind. The class
 * covers cast and telemetry binder calls, retrofit and device-id results that resume Kotlin
 * continuations, and a device-id lookup through a content provider. It also handles a long-click
 * menu, selection bookkeeping for the file list, cover framing for a media notification and
 * subtitle display. Calling a method whose cast does not fit the target throws ClassCastException.
 */
package app.file.list;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.LinkedHashSet;

import action.MenuActionListener;
import app.config.DebugConfig;
import app.dialog.DialogMenus;
import app.file.db.PrivacyFileInfo;
import app.ipc.RemoteProxy;
import callback.ChangeNotifier;
import castclient.CastApi;
import castclient.CastConnection;
import castclient.CastService;
import castclient.ListenerHolder;
import client.ServiceClient;
import device.id.DeviceIdException;
import device.id.IdCallback;
import device.id.IdSupplier;
import listener.OnSelectionChangedListener;
import listener.ItemLongClickListener;
import menu.MenuModel;
import notification.BitmapCallback;
import notification.MediaNotifier;
import observe.Subscriber;
import player.SubtitlePage;
import reflect.InstanceFactory;
import reflect.ObjectAllocator;
import remote.CompletionSource;
import remote.RemoteTask;
import task.SuccessListener;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;
import app.sheet.ActionSheet;

import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Callback shared by several features; kind picks the behaviour where one interface serves more than one.
public final class CompositeCallback implements ItemLongClickListener, Callback, InstanceFactory, IdCallback,
        IdSupplier, RemoteTask, BitmapCallback,
        SuccessListener, OnSelectionChangedListener {
    public final int kind;
    /**
     * Not final. It can be null for the device-id context, a case that request and isSupported
     * check.
     */
    public Object target;

    public CompositeCallback(int kind) {
        this.kind = kind;
    }

    public CompositeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The API argument is unused; kind 13 selects the cast binder path in accept.
     */
    public CompositeCallback(CastApi api, String[] target) {
        this.kind = 13;
        this.target = target;
    }

    /**
     * Kind 14 holds an insertion-ordered subscriber set, the shape removeListener expects.
     */
    public CompositeCallback() {
        this.kind = 14;
        this.target = new LinkedHashSet<>();
    }

    /**
     * Kind 7 stores the state on the target and notifies only when a notifier is set. Every other
     * kind treats the argument as a Bundle.
     */
    @Override
    public final void onSessionStateChanged(Object arg0) {
        switch (kind) {
            case 7 -> {
                SessionState sessionState = (SessionState) arg0;
                com.google.android.gms.internal.cast.x_2 stateHolder = (com.google.android.gms.internal.cast.x_2) target;
                stateHolder.h = sessionState;
                final ChangeNotifier notifier = stateHolder.g;
                if (notifier != null) {
                    notifier.notifyChanged();
                }
            }
            default -> {
                Bundle extras = (Bundle) arg0;
                com.google.android.gms.internal.cast.d_2.a("com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES", extras);
            }
        }
    }

    /**
     * Kind 13 sends a one-way transaction carrying a listener wrapped around the source plus the
     * target strings, so the result arrives later through that listener. Other kinds send the
     * target telemetry and complete the source with null once the transaction returns.
     */
    @Override
    public final void accept(Object arg0, Object arg1) {
        try {
            switch (kind) {
                case 13 -> {
                    final ServiceClient connection = (CastConnection) arg0;
                    final CompletionSource source = (CompletionSource) arg1;
                    final ListenerHolder listenerHolder = new ListenerHolder(source);
                    RemoteProxy service = (CastService) connection.getService();
                    Parcel obtain = service.newInterfaceParcel();
                    com.google.android.gms.internal.cast.y_2.d(obtain, listenerHolder);
                    obtain.writeStringArray((String[]) target);
                    service.transactOneway(obtain, 5);
                }
                default -> {
                    final ServiceClient client = (TelemetryClient) arg0;
                    final CompletionSource source = (CompletionSource) arg1;
                    RemoteProxy proxy = (TelemetryService) client.getService();
                    Parcel obtain2 = Parcel.obtain();
                    obtain2.writeInterfaceToken(proxy.descriptor);
                    TelemetryData telemetryData = (TelemetryData) target;
                    // A leading 0 or 1 tells the receiver whether a TelemetryData body follows.
                    if (telemetryData == null) {
                        obtain2.writeInt(0);
                    } else {
                        obtain2.writeInt(1);
                        telemetryData.writeToParcel(obtain2, 0);
                    }
                    try {
                        proxy.remote.transact(0x1, obtain2, null, 0x1);
                    } finally {
                        // Recycled even when transact throws; the source is then left uncompleted.
                        obtain2.recycle();
                    }
                    source.setResult(null);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The continuation receives the error as a failure Result value, not as a thrown exception.
        Object error = kotlin.ResultKt.createFailure(t);
        Continuation resumer = (Continuation) target;
        resumer.resumeWith(error);
    }

    /**
     * For apps whose isAppMarket flag is false, shows an action sheet whose menu actions act on
     * that app and returns true to consume the long click. Other apps get false.
     */
    @Override
    public boolean handleProfileOwnerApp(Object arg0) {
        ProfileOwnerAppInfo appInfo = (ProfileOwnerAppInfo) arg0;
        if (!appInfo.isAppMarket) {
            ProfileMainActivity activity = (ProfileMainActivity) target;
            MenuModel menu = DialogMenus.createMenu(activity, false);
            menu.listener = new MenuActionListener(activity, 0x8, appInfo);
            ActionSheet.Builder builder = new ActionSheet.Builder(activity);
            builder.setMenu(menu);
            builder.show();
            return true;
        }
        return false;
    }

    /**
     * The paused flag doubles as the item's selected state, which SelectedSizeClickListener reads
     * when summing sizes. The adapter's selected count moves by one per event before the selection
     * UI refreshes.
     */
    @Override
    public void onSelectionChanged(Object view, boolean checked) {
        PrivacyFileInfo fileInfo = (PrivacyFileInfo) view;
        fileInfo.paused = checked;
        FileSelectActivity activity = (FileSelectActivity) target;
        if (checked) {
            activity.getAdapter().incrementSelected();
        } else {
            activity.getAdapter().decrementSelected();
        }
        activity.updateSelectionUi();
    }

    /**
     * Any exception goes to onFailure, including a null cursor, an empty result, a missing value
     * column, or an empty value raised as DeviceIdException. A non-empty value goes to onSuccess.
     * With no context, neither callback runs.
     */
    @Override
    public void request(IdCallback callback) {
        Context ctx = (Context) target;
        if (ctx == null) return;
        try {
            Cursor cursor = ctx.getContentResolver().query(Uri.parse("content://com.meizu.flyme.openidsdk/"),
                    null, null, new String[]{"oaid"}, null);
            try {
                if (cursor == null) {
                    throw new NullPointerException();
                }
                cursor.moveToFirst();
                String systemId = cursor.getString(cursor.getColumnIndex("value"));
                if (systemId == null || systemId.length() == 0) {
                    throw new DeviceIdException("OAID query failed");
                }
                callback.onSuccess(systemId);
            } catch (Throwable e) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e2) {
                        e.addSuppressed(e2);
                    }
                }
                throw e;
            }
            // Reached only after onSuccess returns, so this is where the success path closes the
            // cursor.
            cursor.close();
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onCoverBitmap(Bitmap bitmap) {
        Bitmap overlay = null;
        // A null bitmap passes null on, clearing the image.
        if (bitmap != null) {
            // Fits the cover into a 16:9 frame, centred vertically.
            int scaledWidth = bitmap.getWidth();
            float width = scaledWidth;
            int intrinsicHeight = bitmap.getHeight();
            int scaledHeight = (int) (9.0f * width / 16.0f + 0.5f);
            // For example, a 1280 by 1280 cover gives scaledHeight 720 and diff -280, so it is
            // drawn from y -280 to 1000 and loses 280 pixels at top and bottom. A 1280 by 400
            // cover gets an empty 160-pixel band above and below.
            float diff = (scaledHeight - intrinsicHeight) / 2.0f;
            RectF rectF = new RectF(0.0f, diff, width, intrinsicHeight + diff);
            Bitmap.Config config = bitmap.getConfig();
            // Falls back to ARGB_8888 when the source config is unknown, so createBitmap gets a
            // valid config.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            overlay = Bitmap.createBitmap(scaledWidth, scaledHeight, config);
            Canvas canvas = new Canvas(overlay);
            canvas.drawBitmap(bitmap, null, rectF, null);
        }
        ((MediaNotifier) target).setImage(overlay, 0);
    }

    /**
     * Synchronized on this instance; removing a subscriber that is not in the set changes nothing.
     */
    public synchronized void removeListener(Subscriber subscriber) {
        LinkedHashSet hashSet = (LinkedHashSet) target;
        hashSet.remove(subscriber);
    }

    /**
     * Hides the hint. When the source has no text the subtitle view is hidden, otherwise it fades
     * to full opacity over one second from its current alpha.
     */
    public void refreshSubtitle() {
        final SubtitlePage page = (SubtitlePage) target;
        page.hintView.setVisibility(View.GONE);
        String string = page.source.getSubtitle();
        if (string == null || string.isEmpty()) {
            page.subtitleView.setVisibility(View.GONE);
        } else {
            page.subtitleView.setVisibility(View.VISIBLE);
            final ViewPropertyAnimatorCompat animation = ViewCompat.animate(page.subtitleView);
            animation.alpha(1.0f);
            animation.setDuration(1000L);
            // start() does nothing once the view is gone.
            animation.start();
        }
    }

    /**
     * Resumes the continuation with the id string as a plain success value.
     */
    @Override
    public final void onSuccess(String arg0) {
        final Continuation resumable = (Continuation) target;
        resumable.resumeWith(arg0);
    }

    /**
     * Resumes with the whole Response whatever its HTTP status, leaving success checks to the
     * resumed code.
     */
    @Override
    public final void onResponse(Call arg0, Response arg1) {
        final Continuation resumer = (Continuation) target;
        resumer.resumeWith(arg1);
    }

    /**
     * Device-id failures reach the continuation as a null result, not as an error; the message is
     * logged only when debug logging is on.
     */
    @Override
    public final void onFailure(Exception exc) {
        String msg = "onOAIDGetError " + exc;
        if (DebugConfig.logEnabled) {
            Log.d("OaidHelper", msg);
        }
        Continuation resumable = (Continuation) target;
        resumable.resumeWith(null);
    }

    /**
     * True only when a context is present and the provider authority resolves; a lookup exception
     * yields false.
     */
    @Override
    public boolean isSupported() {
        Context ctx = (Context) target;
        if (ctx == null) return false;
        boolean result = false;
        try {
            ProviderInfo info = ctx.getPackageManager()
                    .resolveContentProvider("com.meizu.flyme.openidsdk", 0);
            result = (info != null);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Expects a Class target. Any failure from the allocator is wrapped in a RuntimeException
     * naming that class.
     */
    @Override
    public Object createInstance() {
        Class targetClass = (Class) target;
        try {
            return ObjectAllocator.instance.newInstance(targetClass);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + targetClass
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }

    // Rethrows checked exceptions from the binder calls unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The declared return type only lets call sites write throw, so
        // the compiler sees the path end.
        throw (T) thrown;
    }
}
