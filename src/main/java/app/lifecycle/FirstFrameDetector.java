/*
 * Records when the app's first frame has been drawn. Each newly visible activity gets a draw
 * listener on its decor view. The first draw posts a task to the main looper that sets
 * BitmapConfigState's frameDrawn flag and this class's flag, removes that listener and clears the
 * watched set. Once the flag is set, later activities are ignored.
 */
package app.lifecycle;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import bitmap.BitmapConfigState;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FirstFrameDetector implements ActivityCallbacks {

    /**
     * Weak keys let the set drop activities that are no longer referenced elsewhere.
     */
    public final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap());

    /**
     * Volatile, so the main-thread write is seen by later calls.
     */
    public volatile boolean firstFrameDrawn;

    @Override
    public void onActivityVisible(final Activity activity) {
        if (this.firstFrameDrawn) {
            return;
        }
        // add returns false for an activity already watched, so each one gets a single draw
        // listener.
        if (!this.activities.add(activity)) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                final ViewTreeObserver.OnDrawListener drawListener = this;
                new Handler(Looper.getMainLooper()).post(new Runnable() {  // 放入主线程的消息队列尾，在第一帧绘制完成之后执行
                    @Override
                    public void run() {
                        BitmapConfigState state = BitmapConfigState.getInstance();
                        Util.assertMainThread();
                        state.frameDrawn.set(true);
                        firstFrameDrawn = true;
                        decorView.getViewTreeObserver().removeOnDrawListener(drawListener);
                        activities.clear();
                    }
                });
            }
        });
    }

}
