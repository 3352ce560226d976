package app.installed;

import app.config.SurfaceControlHelper;
import app.config.TransactionFactory;

import android.os.Bundle;
import android.view.AttachedSurfaceControl;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.media3.session.legacy.v_2;
import androidx.media3.session.u_2;
import androidx.media3.session.w_2;
import androidx.media3.ui.PlayerView;

import audio.AudioEventListener;

import decoder.DecoderReuseEvaluation;

import mediautil.Assertions;
import mediautil.Util;

import java.util.concurrent.ThreadPoolExecutor;

import surface.SurfaceSyncGroupFactory;

import tasks.SessionCommandTask;

import video.VideoEventListener;

/**
 * One Runnable for several deferred jobs. $id picks the job and fixes which types runnableTarget,
 * arg1 and arg2 must have.
 */
public final class DeferredActionRunnable implements Runnable {
    
    public final int $id;
    
    public final Object runnableTarget;
    public final Object arg1;
    public final Object arg2;
    
    /**
     * The String is not stored. This form always runs job 4 with the session, controller and
     * extras.
     */
    public DeferredActionRunnable(
            final androidx.media3.session.p_2 session,
            final u_2.d_2 controller,
            final Bundle extras,
            final String s
    ) {
        this.$id = 4;
        
        this.runnableTarget = session;
        this.arg1 = controller;
        this.arg2 = extras;
    }
    
    /**
     * $id values: 0 bar margin, 1 video format, 2 emoji load, 3 audio format, 4 session command, 5
     * key event. Any other value runs a surface sync on a SurfaceView.
     */
    public DeferredActionRunnable(
            final Object runnableTarget,
            final Object arg1,
            final Object arg2,
            final int i
    ) {
        $id = i;
        this.runnableTarget = runnableTarget;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    
    @Override
    public final void run() {
        Object _coord = this.runnableTarget;
        Object bottomView = this.arg1;
        Object bottomSheetContainer = this.arg2;
        
        switch ($id) {
            case 0: {
                final var coord = (CoordinatorLayout) _coord;
                
                final var voo = (ViewGroup.MarginLayoutParams)
                        coord.getLayoutParams();
                
                // Both specs are UNSPECIFIED with size 0. The bar is therefore measured at its
                // natural height, and the sheet content ends above it.
                final int wMS = View.MeasureSpec.makeMeasureSpec(0, 0);
                final int hMS = View.MeasureSpec.makeMeasureSpec(0, 0);
                
                final var view = (View) bottomView;
                view.measure(wMS, hMS);
                voo.bottomMargin = view.getMeasuredHeight();
                
                final var frameLayout = (FrameLayout) bottomSheetContainer;
                // The container may be null. The margin is still set, but no relayout is
                // requested.
                if (frameLayout != null) {
                    frameLayout.requestLayout();
                }
                
                break;
            }
            case 1: {
                final VideoEventListener.EventDispatcher _this =
                        (VideoEventListener.EventDispatcher) _coord;
                
                // If the dispatcher is null, this fails with a NullPointerException before the
                // listener is called.
                _this.getClass();
                
                int sdkInt = Util.SDK_INT;
                
                _this.listener.onVideoInputFormatChanged(
                        (androidx.media3.common.d_2) bottomView,
                        (DecoderReuseEvaluation) bottomSheetContainer);
                
                break;
            }
            case 2: {
                final EmojiCompatInitializer.b_2 _this = (EmojiCompatInitializer.b_2) _coord;
                
                final androidx.emoji2.text.d_2.i_2 initCompleteListener =
                        (androidx.emoji2.text.d_2.i_2) bottomView;
                final ThreadPoolExecutor loadEmojiExecutor = (ThreadPoolExecutor)
                        bottomSheetContainer;
                
                _this.getClass();
                
                // Any failure, including a missing font provider, goes to the listener. The
                // executor is then shut down so its threads can end.
                try {
                    final androidx.emoji2.text.d_2.c_2 defaultEmojiConfig_ =
                            androidx.emoji2.text.a_2.a(_this.a);
                    
                    if (defaultEmojiConfig_ == null) {
                        throw new RuntimeException(
                                "EmojiCompat font provider " +
                                "not " +
                                "available on this device.");
                    }
                    
                    final var loader = (androidx.emoji2.text.g_2.b_2) defaultEmojiConfig_.a;
                    synchronized (loader.d) {
                        loader.f = loadEmojiExecutor;
                    }
                    
                    final androidx.emoji2.text.e_2 loadCallback = new androidx.emoji2.text.e_2(
                            initCompleteListener,
                            loadEmojiExecutor);
                    
                    defaultEmojiConfig_.a.a(loadCallback);
                } catch (final Throwable throwable) {
                    initCompleteListener.a(throwable);
                    loadEmojiExecutor.shutdown();
                }
                
                break;
            }
            case 3: {
                final AudioEventListener.EventDispatcher mEventListener =
                        (AudioEventListener.EventDispatcher) _coord;
                
                // If the dispatcher is null, this fails with a NullPointerException before the
                // listener is called.
                mEventListener.getClass();
                
                int sdkInt = Util.SDK_INT;
                
                mEventListener.listener.onAudioInputFormatChanged(
                        (androidx.media3.common.d_2) bottomView,
                        (DecoderReuseEvaluation) bottomSheetContainer);
                
                break;
            }
            case 4: {
                final androidx.media3.session.p_2 _this8 = (androidx.media3.session.p_2) _coord;
                
                final androidx.media3.session.b_2<v_2.d_2> callbacks = _this8.l;
                
                final u_2.d_2 controller = (u_2.d_2) bottomView;
                
                // Stops here when k() rejects code 50001 for this controller.
                if (!callbacks.k(controller, 50001)) {
                    return;
                }
                
                final Bundle extras = (Bundle) bottomSheetContainer;
                
                final var str = _this8.n.f;
                
                androidx.media3.session.i_2.h(str, extras);
                
                final int i = androidx.media3.session.q_2.E;
                
                controller.e.getClass();
                throw null;
            }
            case 5: {
                final var _this5 = (androidx.media3.session.v_2.b_2) _coord;
                
                final var controller2 = (u_2.d_2) bottomView;
                final var keyEvent = (KeyEvent) bottomSheetContainer;
                
                final androidx.media3.session.v_2 this0 = _this5.this$0;
                // When m() accepts the controller, the key event is passed to a() with false.
                // Otherwise a SessionCommandTask is queued through h for that controller.
                if (this0.m(controller2)) {
                    this0.a(keyEvent, false);
                } else {
                    final v_2.d_2 controller3 = controller2.a;
                    controller3.getClass();
                    
                    final w_2
                            dispatcher = this0.h;
                    dispatcher.getClass();
                    
                    dispatcher.G(1, new SessionCommandTask(dispatcher, 2), controller3, true);
                }
                
                // Cleared after either branch.
                _this5.a = null;
                
                break;
            }
            default: {
                final var _this13 = (PlayerView.d_2) _coord;
                
                _this13.getClass();
                
                final AttachedSurfaceControl rootSurfaceControl =
                        (((SurfaceView) bottomView).getRootSurfaceControl());
                // A null root surface control skips the whole sync, and the Runnable in arg2 does
                // not run either.
                if (rootSurfaceControl != null) {
                    _this13.a = SurfaceSyncGroupFactory.create();
                    
                    final var set = _this13.a;
                    final var acquireNextSurfaceTransaction = new PreloadTask(1);
                    // checkState throws if the surface cannot join the new group. arg2's Runnable
                    // runs after the surface joins and before the transaction is applied on draw.
                    Assertions.checkState(set.add(
                            rootSurfaceControl,
                            acquireNextSurfaceTransaction
                    ));
                    
                    ((Runnable) bottomSheetContainer).run();
                    
                    SurfaceControlHelper.applyTransactionOnDraw(rootSurfaceControl, TransactionFactory.newTransaction());
                }
                
                break;
            }
        }
        
    }
    
}
