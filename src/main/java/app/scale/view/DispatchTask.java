/*
 * Runs one of fourteen small callbacks, chosen by the int type given at construction. Each branch
 * casts the untyped target and argument to whatever it needs. Types 0 to 12 each have their own
 * branch, and any other value falls to the default branch. A type paired with objects of the wrong
 * classes fails with ClassCastException when run.
 */
package app.scale.view;

import X2.M_2;

import androidx.media3.session.legacy.PlaybackStateCompat;

import app.ui.bridge.PageEventListener;

import b1.P_2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import l1.T_2;

import t2.O0_2;

public final class DispatchTask implements Runnable{
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, int type,  Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    public final int type;

    @Override
    public void run(){
        switch(type){
            case 0 -> {
                // Same give-up step as CacheRetryTask: it closes only the entry for this request
                // id, then empties the whole map, so entries under other ids are dropped without
                // being closed.
                Map<String, PageEventListener> cleanupMap = (Map<String, PageEventListener>) target;
                String requestId = (String) argument;
                PageEventListener destroyListener = cleanupMap.get(requestId);
                if(destroyListener != null){
                    destroyListener.onClose();
                }
                cleanupMap.clear();
            }
            case 1 -> ((L1.s_2.a_2) argument).b();
            case 2 -> {
                L1.r_2.a_2 listener = (L1.r_2.a_2) target;
                int i = e1.G_2.a_5;
                listener.b.onVideoSizeChanged((P_2) argument);
            }
            case 3 -> {
                L1.r_2.a_2 listener = (L1.r_2.a_2) target;
                int i = e1.G_2.a_5;
                listener.b.onVideoEnabled((l1.d_2) argument);
            }
            case 4 -> ((O5.e_2.a_2) target).a((String) argument);
            case 5 -> {
                Runnable task = (Runnable) argument;
                R.f_2.c_2 queue = (R.f_2.c_2) target;
                // The finally calls queue.a() even when the task throws, and the exception still
                // propagates.
                try {
                    task.run();
                } finally {
                    queue.a();
                }
            }
            case 6 -> {
                M_2 taskOwner = (M_2)target;
                Future future = (D7.m_2) argument;
                // Cancels with interruption only when the owner's q.a is an h3.a_2.b_2 instance;
                // otherwise the future is left alone.
                if(taskOwner.q.a instanceof h3.a_2.b_2){
                    future.cancel(true);
                }
            }
            case 7 ->{
                Y2.c_2 task = (Y2.c_2) target;
                X2.t_2 future = (X2.t_2) argument;
                task.b.c(future, 3);
            }
            case 8 -> ((androidx.window.layout.q_2.b_2)target).c.accept((androidx.window.layout.u_2)argument);
            case 9 -> {
                androidx.media3.exoplayer.f_2 fr = (androidx.media3.exoplayer.f_2) target;
                androidx.media3.exoplayer.h_2.d_2 task = (androidx.media3.exoplayer.h_2.d_2) argument;
                // H is lowered by this update's count c, and the state is applied only once H
                // reaches zero. For example, H=2 with c=1 leaves 1, so the update is only recorded
                // and the task waits.
                fr.H -= task.c;
                if (task.d) {
                    fr.I = task.e;
                    fr.J = true;
                }

                if (fr.H == 0) {
                    androidx.media3.common.l_2 newTimeline = task.b.a;
                    // When the held info's timeline reports q() false but the new one reports q()
                    // true, l0 and m0 are reset to -1 and 0.
                    if (!fr.k0.a.q() && newTimeline.q()) {
                        fr.l0 = -1;
                        fr.m0 = 0L;
                    }

                    if (!newTimeline.q()) {
                        // Each entry of the new timeline's m array is copied by index into the
                        // matching element of o. The equality of the two sizes is passed to
                        // e1.a_2.g first, and the loop relies on it.
                        List timelines = Arrays.asList(((T_2)newTimeline).m);
                        e1.a_2.g(timelines.size() == fr.o.size());

                        for(int i = 0; i < timelines.size(); ++i) {
                            ((androidx.media3.exoplayer.f_2.d_2)fr.o.get(i)).c = (androidx.media3.common.l_2) timelines.get(i);
                        }
                    }

                    // Stays at this initial value unless a discontinuity below assigns a position.
                    long positionDiscontinuityPositionMs = -9223372036854775807L;
                    boolean positionDiscontinuity;
                    if (fr.J) {
                        // A discontinuity is reported only when J was set, and then only if the
                        // period id b or the position d differs from the current info's b or s.
                        positionDiscontinuity = !task.b.b.equals(fr.k0.b) || task.b.d != fr.k0.s;
                        if (positionDiscontinuity) {
                            if (!newTimeline.q() && !task.b.b.b()) {
                                l1.P_2 newPlaybackInfo = task.b;
                                F1.y_2.b_2 newPeriodId = newPlaybackInfo.b;
                                long newPeriodPositionUs = newPlaybackInfo.d;
                                Object newPeriodUid = newPeriodId.a;
                                androidx.media3.common.l_2.b_2 period = fr.n;
                                newTimeline.h(newPeriodUid, period);
                                // Adds the e value that newTimeline.h wrote into the reused period
                                // object, so d=2000 with e=500 gives 2500. For an empty timeline,
                                // or when b.b() is true, d is used as is.
                                positionDiscontinuityPositionMs = newPeriodPositionUs + period.e;
                            } else {
                                positionDiscontinuityPositionMs = task.b.d;
                            }
                        }
                    } else {
                        positionDiscontinuity = false;
                    }

                    // J is cleared before B1 so the next batch starts with no pending
                    // discontinuity; B1 still receives the recorded I.
                    fr.J = false;
                    fr.B1(task.b, 1, positionDiscontinuity, fr.I, positionDiscontinuityPositionMs, -1, false);
                }

            }
            case 10 -> {
                n1.h_2.a_2 listener = (n1.h_2.a_2) target;
                int i = e1.G_2.a_5;
                listener.b.onAudioSinkError((Exception) argument);
            }
            case 11 -> {
                r1.e_2.a_2 ae = (r1.e_2.a_2) target;
                int windowIndex = ae.a;
                F1.y_2.b_2 mediaPeriodId = ae.b;
                ((r1.e_2)argument).b(windowIndex, mediaPeriodId);
            }
            case 12 -> {
                androidx.media3.session.v_2 complete = (androidx.media3.session.v_2) target;
                D7.q_2 consumer = (D7.q_2) argument;
                // Passes complete.u() straight to consumer.m.
                consumer.m(complete.u());
            }
            default -> {
                androidx.media3.session.w_2 b = (androidx.media3.session.w_2) target;
                O0_2 player = (O0_2) argument;
                // The state from c1() goes to b.j.c first. The timeline given to b.h.y is
                // player.B0() only when r().a(17) is true, and l_2.a otherwise.
                PlaybackStateCompat state = player.c1();
                b.j.c(state);
                androidx.media3.common.l_2 timeline =
                        player.r().a(17)
                                ? player.B0()
                                : androidx.media3.common.l_2.a;
                b.h.y(timeline);
            }
        }
    }
}
