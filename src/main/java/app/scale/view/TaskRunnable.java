/*
 * Runs one of four jobs chosen by the int type, casting target, argument and extra as that job
 * needs. Type 0 closes a stream for ExecutorLifecycleObserver, then stops the pool filed under
 * extra. Type 1 waits on a future and reacts only to cancellation. Type 2 forwards a built update
 * with a period id. Any other type builds and registers a session controller once per controller
 * key, then installs a new callback.
 */
package app.scale.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.work.multiprocess.RemoteListenableWorker;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

import app.session.MediaTask;

import t2.V0_2;

import z7.ServiceRequest;

public final class TaskRunnable implements Runnable{
    public final Object target;
    public final Object argument;
    public final Object extra;

    public TaskRunnable(Object target, Object argument, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    public final int type;

    @Override
    public void run(){
        switch(type){
            case 0 -> {
                InputStream cache = (InputStream) argument;
                String cacheFile = (String) extra;
                VideoCacheProxy owner = ((ExecutorLifecycleObserver) target).owner;
                try {
                    // A failed close is ignored. The finally still calls shutdownNow, which
                    // interrupts any work on that pool, including this thread.
                    cache.close();
                } catch (IOException ignored) {
                } finally {
                    ExecutorService destroyExecutor = owner.executors.get(cacheFile);
                    if (destroyExecutor != null) {
                        destroyExecutor.shutdownNow();
                    }
                }
            }
            case 1 -> {
                h3.a_2 wrapper = (h3.c_2) target;
                try{
                    // get() blocks until the future finishes. Only a CancellationException leads
                    // to d(...) on the worker, with the value from extra's b; every other failure
                    // is dropped.
                    wrapper.get();
                }catch(CancellationException e){
                    ((RemoteListenableWorker) argument).d(((k3.r_2)extra).b.get());
                }catch(Throwable ignored){}
            }
            case 2 -> {
                androidx.media3.exoplayer.l_2 fi = (androidx.media3.exoplayer.l_2) target;
                z7.x_2.a_2 update = (z7.x_2.a_2) argument;
                ServiceRequest update1 = update.h();
                F1.y_2.b_2 target1 = (F1.y_2.b_2) extra;
                fi.c.h(update1, target1);
            }
            default -> {
                androidx.media3.session.y_2 b = (androidx.media3.session.y_2) target;
                androidx.media3.session.s_2 controller = (androidx.media3.session.s_2) argument;
                androidx.media3.session.u_2 mediaSessionController = (androidx.media3.session.u_2) extra;
                HashMap listenableFutures =
                        controller.g;
                // Construction happens only the first time this controller key is seen; later runs
                // go straight to installing the callback.
                if (!listenableFutures.containsKey(mediaSessionController)) {
                    androidx.media3.session.s_2.a_2 controllerListener =
                            new androidx.media3.session.s_2.a_2(
                                    controller.a,
                                    mediaSessionController);
                    Bundle sessionHints = new Bundle();
                    // The connection hints are a copy of this bundle carrying a single boolean
                    // flag.
                    sessionHints.putBoolean(
                            "androidx.media3.session.MediaNotificationManager",
                            true);
                    V0_2 options =
                            mediaSessionController.a.j;
                    // These getClass() calls throw NullPointerException early if the context or
                    // the options are null.
                    controller.a.getClass();
                    options.getClass();
                    Bundle semSessionHints =
                            Bundle.EMPTY;
                    e1.G_2.w();
                    Bundle connectionHints =
                            new Bundle(
                                    sessionHints);
                    Looper applicationLooper = Looper.getMainLooper();
                    applicationLooper.getClass();
                    androidx.media3.session.m_2 result =
                            new androidx.media3.session.m_2<>(applicationLooper);
                    // The callback and stub exist only when options.a.e() is true; otherwise the
                    // session is built with a null stub.
                    h1.k_2 callabck =
                            options.a.e()
                                    ? new h1.k_2(controller.a)
                                    : null;
                    t2.a_2 sessionStub =
                            callabck != null
                                    ? new t2.a_2(callabck)
                                    : null;
                    androidx.media3.session.l_2 sessionImpl =
                            new androidx.media3.session.l_2(
                                    controller.a,
                                    options,
                                    connectionHints,
                                    controllerListener,
                                    applicationLooper,
                                    result,
                                    sessionStub);
                    e1.G_2.X(
                            new Handler(applicationLooper),
                            new MediaTask(result, 6, sessionImpl));

                    // The result is stored before the listener is added, so the map already holds
                    // it when the J5.C_2 listener runs on controller.e.
                    listenableFutures.put(mediaSessionController, result);
                    result.a(
                            new J5.C_2(controller, result, controllerListener, mediaSessionController, 3),
                            controller.e);
                }
                androidx.media3.session.y_2.a_2 callback =
                        b.new a_2();
                // Runs on every call, so w is replaced even when the controller already existed.
                mediaSessionController.a.w = callback;
            }
        }

    }
}
