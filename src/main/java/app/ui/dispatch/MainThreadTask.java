/*
 * A Runnable whose run switches on kind, casts target to the type that kind expects and performs
 * one action on it; a target of the wrong type throws ClassCastException only when run. Kinds 0 to
 * 16 have their own branches, and any other kind treats target as a WorkQueue.Job. Apart from kind
 * and target no state is held, so one instance may be run again; kinds 5 and 16 lower a counter on
 * every run.
 */
package app.ui.dispatch;

import source.PendingSignal;

import preview.Callback;
import preview.SessionWrapper;
import preview.ViewHolder;

import counter.RefCounter;

import config.LoudnessConfig;

import app.view.ViewHelper;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.k_2;
import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.legacy.MediaBrowserCompat;
import androidx.media3.session.v_2;

import callbacks.CallbackRegistry;

import com.flyjingfish.openimagelib.photoview.PhotoView;

import deferred.DeferredAction;

import events.EventAction;
import events.EventDispatcher;
import events.EventSink;

import player.PlayerCore;

import sync.CountdownGate;

import textfield.DropdownIconDelegate;
import textfield.EndIconDelegate;

import worker.WorkQueue;

/**
 * Runnable whose action on {@code target} is selected by {@code kind}.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public MainThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((DeferredAction) target).perform();
                return;
            case 1:
                ((PendingSignal) target).signaled = true;
                return;
            case 2: {
                // Reading the static field initialises the class.
                int staticField = ContentLoadingProgressBar.c;
                ((ContentLoadingProgressBar) target).setVisibility(8);
                return;
            }
            case 3: {
                ViewHolder viewHolder = (ViewHolder) target;
                Callback callback = viewHolder.owner;
                // The saved state is applied first, then an image resource id, when set, wins over
                // the cover view's drawable; with neither, the image view keeps its current image.
                callback.applyState(callback.savedState);
                int resId = callback.imageResId;
                if (resId != 0) {
                    callback.imageView.setImageResource(resId);
                } else {
                    Drawable drawable = callback.coverView.getDrawable();
                    if (drawable != null) {
                        callback.imageView.setImageDrawable(drawable);
                    }
                }
                callback.coverView.setVisibility(8);
                callback.imageView.setAlpha(1.0f);
                callback.onImageShown();
                callback.loading = false;
                callback.imageShown = true;
                return;
            }
            case 4: {
                com.flyjingfish.openimagelib.h_2 activity = (com.flyjingfish.openimagelib.h_2) target;
                SessionWrapper sessionWrapper = activity.L0;
                // Nothing happens when there is no session wrapper or the lifecycle state read
                // from d.d is DESTROYED.
                if (sessionWrapper != null && activity.d.d != k_2.b_2.DESTROYED) {
                    ViewHelper viewHelper = sessionWrapper.helper;
                    if (viewHelper != null) {
                        // K0 is replaced only when a helper exists; otherwise an earlier K0, if
                        // any, is used.
                        activity.K0 = viewHelper.createHelper();
                    }
                    if (activity.K0 != null) {
                        LoudnessConfig manager = activity.G();
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                        FrameLayout frameLayout = new FrameLayout(activity);
                        // The same id is passed to transaction.d below, so the fragment is placed
                        // in this new frame layout.
                        frameLayout.setId(R.id.openImageFragment);
                        Bundle bundleExtra = activity.getIntent().getBundleExtra("upperLayerBundle");
                        if (bundleExtra != null) {
                            activity.K0.b0(bundleExtra);
                        }
                        // inFront chooses g1 or i1 as the parent; in both cases the frame fills
                        // it, since -1 is MATCH_PARENT.
                        if (activity.L0.inFront) {
                            activity.g1.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
                        } else {
                            activity.i1.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
                        }
                        transaction.d(R.id.openImageFragment, activity.K0);
                        transaction.f(true);
                    }
                }
                return;
            }
            case 5:
                ((RefCounter) target).count--;
                return;
            case 6: {
                CallbackRegistry.PendingCallback pending = (CallbackRegistry.PendingCallback) target;
                Runnable runnable = pending.callback;
                // The callback runs at most once: it is cleared after running, so a later run does
                // nothing, but if it throws it stays set.
                if (runnable != null) {
                    runnable.run();
                    pending.callback = null;
                }
                return;
            }
            case 7: {
                Toolbar.f_2 presenter = ((Toolbar) target).L;
                h_2 item = null;
                // collapseActionView runs only when L and its b are both non-null.
                if (presenter != null) {
                    item = presenter.b;
                }
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
            }
            case 8: {
                // Reading the static field initialises the class.
                int staticField = PhotoView.v;
                Drawable drawable2 = (Drawable) target;
                // The drawable is made visible without restarting, and start is skipped when it is
                // already running, so running this again does not restart the animation.
                drawable2.setVisible(true, false);
                Animatable animatable = (Animatable) drawable2;
                if (!animatable.isRunning()) {
                    animatable.start();
                    return;
                }
                return;
            }
            case 9:
                ((com.google.android.material.timepicker.a_2) target).q();
                return;
            case 10: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                EventSink.Event event = dispatcher.createEvent();
                dispatcher.send(event, 1028, new EventAction(event, 0));
                // Listeners are released only after the event has been sent.
                dispatcher.listeners.release();
                return;
            }
            case 11: {
                PlayerCore player = (PlayerCore) target;
                player.dirty = true;
                player.refresh();
                return;
            }
            case 12: {
                MediaControllerImplLegacy controller = (MediaControllerImplLegacy) target;
                ComponentName componentName = controller.c.a.b();
                MediaControllerImplLegacy.a_2 connectionCallback = controller.new a_2();
                Bundle connectionHints = controller.b.c.T0();
                Context context = controller.a;
                // The browser is built from the controller's context, component name and
                // connection hints, and stored in i before connect is called.
                MediaBrowserCompat mediaBrowserCompat = new MediaBrowserCompat(context, componentName, connectionCallback, connectionHints);
                controller.i = mediaBrowserCompat;
                Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
                mediaBrowserCompat.a.b.connect();
                return;
            }
            case 13: {
                v_2 session = (v_2) target;
                v_2.d_2 pendingTask = session.v;
                // The task in v is passed to t.p0 only when one is pending; v itself is not
                // cleared.
                if (pendingTask != null) {
                    session.t.p0(pendingTask);
                    return;
                }
                return;
            }
            case 14:
                ((EndIconDelegate) target).animateIcon(true);
                return;
            case 15: {
                DropdownIconDelegate delegate = (DropdownIconDelegate) target;
                // The popup state is read once so the checked state and popupShowing always agree.
                boolean popupShowing = delegate.autoCompleteView.isPopupShowing();
                delegate.setChecked(popupShowing);
                delegate.popupShowing = popupShowing;
                return;
            }
            case 16: {
                CountdownGate gate = (CountdownGate) target;
                // The whole decrement is done under lock, and a closed gate ignores the run. For
                // example, pending 1 becomes 0 and complete is called; pending 0 becomes -1, an
                // IllegalStateException is stored in failure and complete is not called.
                synchronized (gate.lock) {
                    if (!gate.closed) {
                        long remaining = gate.pending - 1;
                        gate.pending = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Locking again on the same object is allowed because Java
                                // monitors are reentrant.
                                synchronized (gate.lock) {
                                    gate.failure = illegalStateException;
                                }
                            } else {
                                gate.complete();
                            }
                        }
                    }
                }
                return;
            }
            default:
                ((WorkQueue.Job) target).execute();
                return;
        }
    }
}
