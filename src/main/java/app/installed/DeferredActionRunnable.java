/*
 * Runs a deferred task chosen by the id passed at construction, acting on a target and two
 * arguments kept as plain Objects. Id 0 sets a coordinator layout's bottom margin to a view's
 * measured height. Ids 1 and 3 forward an input format change to a media3 video or audio event
 * dispatcher, and id 2 loads emoji2 font metadata on a given executor. Ids 4 and 5 drive media3
 * session internals for a library subscribe and a play/pause key, and any other id sets up a
 * SurfaceSyncGroup for a SurfaceView before running a Runnable. Callers must pass the types their
 * id's branch casts to.
 */
package app.installed;

import android.content.Context;
import android.os.Bundle;
import android.view.AttachedSurfaceControl;
import android.view.KeyEvent;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.window.SurfaceSyncGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.session.MediaSession;
import androidx.media3.session.legacy.MediaSessionManager;

import java.util.concurrent.ThreadPoolExecutor;

import app.config.DebugConfig;
import app.util.AppUtils;

public final class DeferredActionRunnable implements Runnable {
    
    public final int $id;
    
    public final Object runnableTarget;
    public final Object arg1;
    public final Object arg2;
    
    /**
     * Always builds an id-4 task, with the session object as target and the controller and extras
     * as arguments.
     */
    public DeferredActionRunnable(
            final Object session,
            final MediaSession.ControllerInfo controller,
            final Bundle extras,
            final String s
    ) {
        this.$id = 4;
        
        this.runnableTarget = session;
        this.arg1 = controller;
        this.arg2 = extras;
    }
    
    /**
     * General constructor: i selects the branch in run, and the three objects are cast there to
     * that branch's types.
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
                
                // makeMeasureSpec(0, 0) is an UNSPECIFIED spec of size 0, so the view measures at
                // its natural size in both directions.
                final int wMS = View.MeasureSpec.makeMeasureSpec(0, 0);
                final int hMS = View.MeasureSpec.makeMeasureSpec(0, 0);
                
                final var view = (View) bottomView;
                view.measure(wMS, hMS);
                // For example, a bar measuring 150px tall gives a 150px bottom margin. The value
                // goes into the existing params object, which is why a layout request follows.
                voo.bottomMargin = view.getMeasuredHeight();
                
                final var frameLayout = (FrameLayout) bottomSheetContainer;
                if (frameLayout != null) {
                    frameLayout.requestLayout();
                }
                
                break;
            }
            case 1: {
                final VideoRendererEventListener.EventDispatcher _this =
                        (VideoRendererEventListener.EventDispatcher) _coord;
                
                // getClass() throws NullPointerException for a null dispatcher before any other
                // work.
                _this.getClass();
                
                int sdkInt = Util.SDK_INT;
                
                // The dispatcher's listener is private; inputFormatChanged hands the same call to it.
                _this.inputFormatChanged(
                        (Format) bottomView,
                        (DecoderReuseEvaluation) bottomSheetContainer);
                
                break;
            }
            case 2: {
                // emoji2's background loader is package-private; it is a MetadataRepoLoader.
                final EmojiCompat.MetadataRepoLoader _this = (EmojiCompat.MetadataRepoLoader) _coord;
                
                // The second argument is the caller's completion callback, and the third is the
                // executor the load runs on.
                final EmojiCompat.MetadataRepoLoaderCallback initCompleteListener =
                        (EmojiCompat.MetadataRepoLoaderCallback) bottomView;
                final ThreadPoolExecutor loadEmojiExecutor = (ThreadPoolExecutor)
                        bottomSheetContainer;
                
                _this.getClass();
                
                try {
                    // The loader's context field is private, hence findField.
                    final FontRequestEmojiCompatConfig defaultEmojiConfig_ =
                            DefaultEmojiCompatConfig.create((Context) DebugConfig.findField(_this.getClass(), "mContext").get(_this));
                    
                    // A null config means no font provider was found. The exception thrown here
                    // falls to the catch below, which reports it to the callback.
                    if (defaultEmojiConfig_ == null) {
                        throw new RuntimeException(
                                "EmojiCompat font provider " +
                                "not " +
                                "available on this device.");
                    }
                    
                    // Sets the font loader's executor under the loader's own lock.
                    defaultEmojiConfig_.setLoadingExecutor(loadEmojiExecutor);
                    
                    // The wrapping callback (it shuts the executor down once loading ends) is the
                    // loader's anonymous class, reached through its constructor.
                    final EmojiCompat.MetadataRepoLoaderCallback loadCallback = (EmojiCompat.MetadataRepoLoaderCallback) AppUtils.findConstructor(
                            Class.forName(_this.getClass().getName() + "$1"), _this.getClass(), EmojiCompat.MetadataRepoLoaderCallback.class, ThreadPoolExecutor.class)
                            .newInstance(_this, initCompleteListener, loadEmojiExecutor);
                    
                    // The config's loader is behind a protected getter, hence findMethod.
                    ((EmojiCompat.MetadataRepoLoader) DebugConfig.findMethod(EmojiCompat.Config.class, "getMetadataRepoLoader").invoke(defaultEmojiConfig_)).load(loadCallback);
                } catch (final Throwable throwable) {
                    // Any failure in the try block, reflective or not, is reported through
                    // onFailed, and the executor is then shut down here.
                    initCompleteListener.onFailed(throwable);
                    loadEmojiExecutor.shutdown();
                }
                
                break;
            }
            case 3: {
                final AudioRendererEventListener.EventDispatcher mEventListener =
                        (AudioRendererEventListener.EventDispatcher) _coord;
                
                mEventListener.getClass();
                
                int sdkInt = Util.SDK_INT;
                
                // The dispatcher's listener is private; inputFormatChanged hands the same call to it.
                mEventListener.inputFormatChanged(
                        (Format) bottomView,
                        (DecoderReuseEvaluation) bottomSheetContainer);
                
                break;
            }
            case 4: {
              // The legacy library stub, its controllers manager, its library session and
              // LegacyConversions are package-private in media3, hence findMethodOf / findField.
              try {
                final Object _this8 = _coord;
                
                // The controllers manager is fetched first, because it decides whether this
                // controller may run the command.
                final Object callbacks = AppUtils.findMethodOf(_this8, "getConnectedControllersManager").invoke(_this8);
                
                final MediaSession.ControllerInfo controller = (MediaSession.ControllerInfo) bottomView;
                
                // Stops here when the controller may not use code 50001 (library subscribe).
                if (!(Boolean) AppUtils.findMethodOf(callbacks, "isSessionCommandAvailable", MediaSession.ControllerInfo.class, int.class).invoke(callbacks, controller, 50001)) {
                    return;
                }
                
                final Bundle extras = (Bundle) bottomSheetContainer;
                
                // The library session supplies the Context needed to turn the extras into library
                // params.
                final Object librarySession = DebugConfig.findField(_this8.getClass(), "librarySessionImpl").get(_this8);
                final var str = (Context) AppUtils.findMethodOf(librarySession, "getContext").invoke(librarySession);
                
                // convertToLibraryParams is static, so invoke gets null as its receiver. Its
                // result is not kept.
                AppUtils.findMethod(Class.forName("androidx.media3.session.LegacyConversions"), "convertToLibraryParams", Context.class, Bundle.class).invoke(null, str, extras);
                
                // The subscribed id is not kept by the constructor, so the subscribe call that
                // would follow cannot be made.
                throw null;
              } catch (ReflectiveOperationException e) {
                // Reflective failures are rethrown unchecked as IllegalStateException.
                throw new IllegalStateException(e);
              }
            }
            case 5: {
              // The play/pause key handler, its session and the legacy stub are package-private in
              // media3, hence findMethodOf / findField.
              try {
                final Object _this5 = _coord;
                
                final var controller2 = (MediaSession.ControllerInfo) bottomView;
                final var keyEvent = (KeyEvent) bottomSheetContainer;
                
                // this$0 is the session enclosing the key handler target, and its methods decide
                // how the key is applied.
                final Object this0 = DebugConfig.findField(_this5.getClass(), "this$0").get(_this5);
                // The media notification controller's key event is applied directly. Any other
                // controller gets a play/pause task dispatched through the legacy stub.
                if ((Boolean) AppUtils.findMethodOf(this0, "isMediaNotificationController", MediaSession.ControllerInfo.class).invoke(this0, controller2)) {
                    AppUtils.findMethodOf(this0, "applyMediaButtonKeyEvent", KeyEvent.class, boolean.class).invoke(this0, keyEvent, false);
                } else {
                    final MediaSessionManager.RemoteUserInfo controller3 = (MediaSessionManager.RemoteUserInfo) AppUtils.findMethodOf(controller2, "getRemoteUserInfo").invoke(controller2);
                    // getClass() on the RemoteUserInfo, and on the stub below, throws
                    // NullPointerException at once when either is null.
                    controller3.getClass();
                    
                    final Object dispatcher = DebugConfig.findField(this0.getClass(), "sessionLegacyStub").get(this0);
                    dispatcher.getClass();
                    
                    // Dispatches the play/pause task with COMMAND_PLAY_PAUSE for that controller.
                    AppUtils.findMethodOf(dispatcher, "handleMediaPlayPauseOnHandler", MediaSessionManager.RemoteUserInfo.class).invoke(dispatcher, controller3);
                }
                
                // The pending play/pause task is cleared on both paths, after the key has been
                // handled.
                AppUtils.findMethodOf(_this5, "clearPendingPlayPauseTask").invoke(_this5);
              } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
              }
                
                break;
            }
            default: {
                // PlayerView's surface-sync helper is private in media3, hence findField.
                final Object _this13 = _coord;
                
                _this13.getClass();
                
                // getRootSurfaceControl returns null when the SurfaceView is not attached to a
                // window. Then nothing happens, and the Runnable is not run either.
                final AttachedSurfaceControl rootSurfaceControl =
                        (((SurfaceView) bottomView).getRootSurfaceControl());
                if (rootSurfaceControl != null) {
                    final SurfaceSyncGroup set = new SurfaceSyncGroup("PlayerView");
                    try {
                        // The new group is stored on the target, so it stays reachable after run
                        // returns.
                        DebugConfig.findField(_this13.getClass(), "surfaceSyncGroup").set(_this13, set);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    final var acquireNextSurfaceTransaction = new PreloadTask(1);
                    // checkState throws IllegalStateException when add returns false, that is,
                    // when the root surface could not join the group.
                    Assertions.checkState(set.add(
                            rootSurfaceControl,
                            acquireNextSurfaceTransaction
                    ));
                    
                    ((Runnable) bottomSheetContainer).run();
                    
                    // An empty transaction is queued to apply on the next draw of the root
                    // surface, after the Runnable has run.
                    rootSurfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
                }
                
                break;
            }
        }
        
    }
    
}
