/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores an integer
 * kind and a target object, and run() switches on kind, casts target to the type that branch
 * expects and acts on it. Each kind must be paired with a target of the matching type, or the cast
 * fails with a ClassCastException. Any kind not in 0 to 18 takes the default branch.
 * GlobalLayoutGuideListener posts kind 0 to build the menu guide of ProfileOwnerFragment, and
 * kinds 15 and 16 hand off to the two private helpers.
 */
package app.bind;

import F1.K_2;
import F1.S;

import androidx.core.provider.FontsContractCompat;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.Trace;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.exoplayer.dash.DashMediaSource;
import spherical.SphericalGLSurfaceView;
import androidx.media3.session.B_2;
import mediasession.MediaControllerImplLegacy;
import androidx.media3.session.y_2;
import androidx.media3.ui.LegacyPlayerControlView;
import androidx.work.CoroutineWorker;
import androidx.work.multiprocess.RemoteCoroutineWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseQueue;
import com.xuexiang.xui.widget.guidview.GuideCaseView;

import kotlinx.coroutines.Job;

import java.nio.MappedByteBuffer;
import java.util.LinkedList;
import java.util.List;

import t2.T0_2;
import t2.h0_2;

import app.api.Renderer;
import app.profileowner.ProfileOwnerPrefs;
import ui.binding.ListHeaderBinding;
import display.DensityUtil;
import ui.binding.ProModeMenuBinding;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch of run(): values 0 to 18 each have their own case, and every other value
     * takes the default.
     */
    public final int kind;

    /**
     * The object the chosen branch acts on; its runtime type must match the cast in that branch.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Pushes one state snapshot to each connected controller and to the legacy path, then calls
     * z(), unless the session's y flag is already set.
     */
    private final void updateMediaSession() {
        androidx.media3.session.v_2 session = (androidx.media3.session.v_2) this.target;
        Object lock;
        lock = session.a;
        // The y flag is read under the session's lock a; when it is set, the method returns
        // without even calling z().
        synchronized (lock) {
            if (session.y) {
                return;
            }
        }
        // A single snapshot from t.f1() is taken, so every controller and the legacy call below
        // see the same value.
        T0_2 state = session.t.f1();
        // The push happens only when c has no pending message 1 and B_2.a accepts the snapshot
        // against s.c; otherwise control goes straight to z().
        if (!session.c.hasMessages(1) && B_2.a(state, session.s.c)) {
            androidx.media3.session.b_2<IBinder> controllers = session.g.d;
            List list = controllers.f();
            for (int i = 0; i < list.size(); i++) {
                androidx.media3.session.MediaSession.ControllerInfo controller = (androidx.media3.session.MediaSession.ControllerInfo) list.get(i);
                // Each controller gets its own h0_2 holding the snapshot and whether it has
                // commands 16 and 17, so the payload can differ per controller.
                boolean hasCommand16 = controllers.j(controller, 16);
                boolean hasCommand17 = controllers.j(controller, 17);
                session.c(controller, new h0_2(state, hasCommand16, hasCommand17, controller));
            }
            try {
                // keeps the RemoteException handler reachable for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                // A RemoteException here is logged rather than rethrown, so z() below still runs.
                session.h.h.d(0, state, true, true, 0);
            } catch (RemoteException e) {
                androidx.media3.common.util.Log.e("MediaSessionImpl", "Exception in using media1 API", e);
            }
        }
        // Reached whether or not the push above happened, so every call that passes the y check
        // ends here.
        session.z();
    }

    /**
     * Enters and leaves the monitor of the target's a with an empty body; the only effect is that
     * the calling thread waits until no other thread holds that lock.
     */
    private final void checkSessionLock() {
        synchronized (((y_2) this.target).a) {
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Builds three guide steps over the menu binding (refresh, a custom tip view,
                    // then reset mode) and queues them so they show one after another.
                    ProfileOwnerFragment fragment = (ProfileOwnerFragment) this.target;
                    ProModeMenuBinding guideBinding = fragment.getGuideBinding();
                    Renderer refreshHost;
                    // Each builder takes its Context from the fragment renderer's surface, and all
                    // three steps use the same rounded-rectangle shape with a 5 dp radius
                    // converted to pixels.
                    GuideCaseView.Builder refreshBuilder = new GuideCaseView.Builder(((refreshHost = fragment.renderer) == null ? null : refreshHost).getSurface());
                    refreshBuilder.title("找不到已经安装的应用，点击这里刷新");
                    FocusShape shape = FocusShape.ROUNDED_RECTANGLE;
                    refreshBuilder.focusShape(shape);
                    Renderer refreshSizeHost = fragment.renderer;
                    refreshBuilder.roundRectRadius(DensityUtil.dpToPx((refreshSizeHost == null ? null : refreshSizeHost).getSurface(), 5.0F));
                    refreshBuilder.focusOn(guideBinding.refreshView);
                    GuideCaseView refreshGuide = refreshBuilder.build();
                    Renderer tipHost;
                    GuideCaseView.Builder tipBuilder = new GuideCaseView.Builder(((tipHost = fragment.renderer) == null ? null : tipHost).getSurface());
                    CallbackAdapter dismissCallback = new CallbackAdapter(0, fragment);
                    // The tip step has no title; its content is the given layout resource, with
                    // CallbackAdapter kind 0 bound to the fragment.
                    tipBuilder.customView(2131558511, dismissCallback);
                    tipBuilder.focusShape(shape);
                    Renderer tipSizeHost = fragment.renderer;
                    tipBuilder.roundRectRadius(DensityUtil.dpToPx((tipSizeHost == null ? null : tipSizeHost).getSurface(), 5.0F));
                    tipBuilder.focusOn(guideBinding.tipView);
                    GuideCaseView tipGuide = tipBuilder.build();
                    Renderer resetHost;
                    GuideCaseView.Builder resetBuilder = new GuideCaseView.Builder(((resetHost = fragment.renderer) == null ? null : resetHost).getSurface());
                    resetBuilder.title("点击这里\n重置增强模式");
                    resetBuilder.focusShape(shape);
                    Renderer resetSizeHost = fragment.renderer;
                    resetBuilder.roundRectRadius(DensityUtil.dpToPx((resetSizeHost == null ? null : resetSizeHost).getSurface(), 5.0F));
                    resetBuilder.focusOn(guideBinding.resetModeView);
                    // Only the reset step, last in the queue, gets a dismiss listener,
                    // MultiCallback kind 0 on the fragment.
                    resetBuilder.dismissListener(new MultiCallback(0, fragment));
                    GuideCaseView resetGuide = resetBuilder.build();
                    GuideCaseQueue guideQueue = new GuideCaseQueue();
                    guideQueue.add(refreshGuide);
                    guideQueue.add(tipGuide);
                    guideQueue.add(resetGuide);
                    guideQueue.show();
                    fragment.menuGuideShown = true;
                    // Writing false makes GlobalLayoutGuideListener's check, which defaults to
                    // true, skip posting this guide again.
                    ProfileOwnerPrefs.store.putBoolean("key_pro_mode_menu_guide", false);
                    return;
                }
            case 1:
                {
                    View view = (View) this.target;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                    return;
                }
            case 2:
                {
                    K_2 source = (K_2) this.target;
                    // c is called with the target only while its Y flag is false; getClass() on
                    // the callback throws early if s is null.
                    if (!source.Y) {
                        S.a_2 callback = source.s;
                        callback.getClass();
                        callback.c(source);
                    }
                    return;
                }
            case 3:
                M.i_2.b((M.i_2) this.target);
                return;
            case 4:
                {
                    SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.target;
                    // Listeners are notified first, and only when a Surface exists, before the
                    // SurfaceTexture and Surface are released; clearing both fields afterwards
                    // makes a second run do nothing.
                    Surface surface = surfaceView.h;
                    if (surface != null) {
                        for (SphericalGLSurfaceView.b_2 listener : surfaceView.a) {
                            listener.b();
                        }
                    }
                    SurfaceTexture surfaceTexture = surfaceView.g;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    surfaceView.g = null;
                    surfaceView.h = null;
                    return;
                }
            case 5:
                {
                    androidx.emoji2.text.g_2.b_2 loader = (androidx.emoji2.text.g_2.b_2) this.target;
                    Object lock;
                    lock = loader.d;
                    // Nothing is loaded when the loader's h callback is already null; the check
                    // uses the same lock d that guards delivery below.
                    synchronized (lock) {
                        if (loader.h == null) {
                            return;
                        }
                    }
                    try {
                        FontsContractCompat.FontInfo font = loader.d();
                        // Any result code other than 0 becomes an exception that the outer catch
                        // passes to onFailed; code 2 only takes and releases lock d first.
                        int result = font.getResultCode();
                        if (result == 2) {
                            Object resultLock;
                            resultLock = loader.d;
                            synchronized (resultLock) {}
                        }
                        if (result != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
                        }
                        androidx.emoji2.text.MetadataRepo metadataRepo;
                        try {
                            int traceMarker = x0.h_2.a;
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper config = loader.c;
                            Context context = loader.a;
                            config.getClass();
                            FontsContractCompat.FontInfo[] fonts = {font};
                            Typeface typeface = FontsContractCompat.buildTypeface(context, null, fonts);
                            MappedByteBuffer buffer = (MappedByteBuffer) androidx.core.graphics.TypefaceCompatUtil.mmap(loader.a, null, font.getUri());
                            // MetadataRepo.create needs both the memory-mapped font file and the
                            // built Typeface, so either one being null fails the load.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                metadataRepo = androidx.emoji2.text.MetadataRepo.create(typeface, buffer);
                            } catch (Throwable th) {
                                int innerTraceMarker = x0.h_2.a;
                                Trace.endSection();
                                throw th;
                            }
                            Trace.endSection();
                        } catch (Throwable th) {
                            int outerTraceMarker = x0.h_2.a;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                        // The callback is checked again under lock d because this runs long after
                        // the first check released the lock; if it is null, the result is dropped.
                        synchronized (loader.d) {
                            androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                            if (callback != null) {
                                callback.onLoaded(metadataRepo);
                            }
                        }
                        // b() runs after delivery on both the success path and the failure path.
                        loader.b();
                    } catch (Throwable error) {
                        synchronized (loader.d) {
                            androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                            if (callback != null) {
                                callback.onFailed(error);
                            }
                        }
                        loader.b();
                    }
                    return;
                }
            case 6:
                {
                    CoroutineWorker worker = (CoroutineWorker) this.target;
                    // Passes cancellation on: once f reports cancelled, e is cancelled too;
                    // otherwise nothing happens.
                    if (worker.f.isCancelled()) {
                        worker.e.cancel(null);
                    }
                    return;
                }
            case 7:
                ((CarouselLayoutManager) this.target).e1();
                return;
            case 8:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            case 9:
                ((Job) this.target).cancel(null);
                return;
            case 10:
                {
                    RemoteCoroutineWorker worker = (RemoteCoroutineWorker) this.target;
                    // Same cancellation hand-off as kind 6, using this worker's j and i.
                    if (worker.j.isCancelled()) {
                        worker.i.cancel(null);
                    }
                    return;
                }
            case 11:
                ((DashMediaSource) this.target).E();
                return;
            case 12:
                {
                    SideSheetBehavior.c_2 settleRunnable = (SideSheetBehavior.c_2) this.target;
                    // b is cleared before any further call, whichever branch follows.
                    settleRunnable.b = false;
                    SideSheetBehavior behavior = settleRunnable.this$0;
                    androidx.customview.widget.ViewDragHelper dragHelper = behavior.i;
                    // continueSettling(true) returns true while the drag helper is still moving
                    // the view, and in that case a is called again with the stored value. Once
                    // settling ends, z is applied only when the behavior's h equals 2.
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        settleRunnable.a(settleRunnable.a);
                    } else if (behavior.h == 2) {
                        behavior.z(settleRunnable.a);
                    }
                    return;
                }
            case 13:
                {
                    r1.b_2.d_2 entry = (r1.b_2.d_2) this.target;
                    // c makes this idempotent: the first run releases the DRM session with a,
                    // removes the entry from its owner's n and sets c, and later runs do nothing.
                    if (!entry.c) {
                        androidx.media3.exoplayer.drm.DrmSession handler = entry.b;
                        if (handler != null) {
                            handler.release(entry.a);
                        }
                        entry.this$0.n.remove(entry);
                        entry.c = true;
                    }
                    return;
                }
            case 14:
                {
                    MediaControllerImplLegacy controller = (MediaControllerImplLegacy) this.target;
                    // c1() runs only when the chained b() lookup returns null.
                    if (controller.h.a.e.b() == null) {
                        controller.c1();
                    }
                    return;
                }
            case 15:
                updateMediaSession();
                return;
            case 16:
                checkSessionLock();
                return;
            case 17:
                {
                    int staticRef = LegacyPlayerControlView.DEFAULT_SHOW_TIMEOUT_MS;
                    ((LegacyPlayerControlView) this.target).hide();
                    return;
                }
            case 18:
                ((v2.g_2) this.target).k();
                return;
            default:
                ((x2.a_2.c_2) this.target).n = -1;
                return;
        }
    }
}
