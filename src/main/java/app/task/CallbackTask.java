/*
 * Runs one of many unrelated deferred callbacks chosen by mode, so one Runnable class can be
 * posted to handlers and executors in place of many. Each branch casts target and arg to the types
 * it needs, so a mode paired with the wrong objects throws ClassCastException only when it runs.
 * Mode 0 starts the delayed startup chain through StartupTask. Mode 10 and the default branch
 * block on a future and turn its outcome into a reply.
 */
package app.task;

import futures.AbstractFuture;
import futures.BottomSheetFragment;
import futures.ResultFuture;

import source.PeriodInfo;

import video.VideoEvents;

import common.Assertions;
import common.Log2;
import common.Util;

import audio.AudioEvents;
import audio.AudioTrackState;

import render.SubtitleRenderer;

import fonts.FontLoader;

import results.SessionResult;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;

import androidx.media3.session.B_2;
import androidx.media3.session.n_2;
import androidx.media3.session.o_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CallbackTask implements Runnable {

	public final int mode;
	public final Object target;
	public final Object arg;

	public CallbackTask(Object target, int mode, Object arg) {
		this.mode = mode;
		this.target = target;
		this.arg = arg;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0 -> {
				Handler handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper());
				// Random delay of 5 to 6 seconds before the deferred startup work
				int delayMs = new Random().nextInt(Math.max(1000, 1)) + 5000;
				// arg must be a Context. nextInt(1000) yields 0 to 999, so the delay lands between
				// 5000 and 5999 ms, after which StartupTask mode 0 moves the work to a background
				// thread.
				handler.postDelayed(new StartupTask((Context) arg, 0), delayMs);
			}
			case 1 -> {
				VideoEvents.Forwarder super$this = (VideoEvents.Forwarder) target;
				String str = (String) arg;
				// getClass() throws NullPointerException on a null target, so a missing forwarder
				// fails here rather than at the listener call.
				super$this.getClass();
				int i = Util.SDK_INT;
				super$this.listener.onVideoDecoderReleased(str);
			}
			case 2 -> {
				androidx.media3.common.k_2 player = ((androidx.media3.common.k_2) target);
				ResultFuture future = (ResultFuture) arg;
				player.getClass();
				int sdkInt = Util.SDK_INT;

				player.e.remove(future);
				// A1 runs only once e is empty and h is false, so with three futures outstanding
				// only the third removal can trigger it.
				if (player.e.isEmpty() && !player.h) {
					player.A1(player.o1(), false, false);
				}
			}
			case 3 -> {
				AbstractFuture source = (BottomSheetFragment) target;
				Future future = (ResultFuture) arg;
				// Only a Cancellation value on the source cancels the dependent future, passing
				// false so a running task is not interrupted; a pending or completed source leaves
				// it alone.
				if (source.value instanceof AbstractFuture.Cancellation) {
					future.cancel(false);
				}
			}
			case 4 -> {
				androidx.constraintlayout.motion.widget.c_2 transition = (androidx.constraintlayout.motion.widget.c_2) target;
				View[] viewsToChange = (View[]) arg;
				// p and q act as view tag keys, and -1 skips that step; every view gets a nanoTime
				// stamp under p and then has its q tag cleared.
				int i = transition.p;
				if (i != -1) {
					for (View view : viewsToChange) {
						view.setTag(i, Long.valueOf(System.nanoTime()));
					}
				}
				int j = transition.q;
				if (j != -1) {
					for (View view : viewsToChange) {
						view.setTag(j, null);
					}
				}
			}
			case 5 -> {
				AudioEvents.Forwarder super$this = (AudioEvents.Forwarder) target;
				AudioTrackState.Snapshot snapshot = (AudioTrackState.Snapshot) arg;
				super$this.getClass();
				int i = Util.SDK_INT;
				super$this.listener.onAudioTrackReleased(snapshot);
			}
			case 6 -> {
				AudioEvents.Forwarder super$this = (AudioEvents.Forwarder) target;
				String name = (String) arg;
				super$this.getClass();
				int i = Util.SDK_INT;
				super$this.listener.onAudioDecoderReleased(name);
			}
			case 7 -> {
				final SubtitleRenderer .Pending pending = (SubtitleRenderer .Pending) target;
				final int trackType = pending.trackType;
				final PeriodInfo .PeriodId periodId = pending.periodId;
				((SubtitleRenderer) arg).dispatch(trackType, periodId);
			}
			case 8 -> ((FontLoader.Callback) target).onTypefaceLoaded((Typeface) arg);
			case 9 -> {
				n_2 controller = (n_2) target;
				// k is called with the controller only while n is false; otherwise the task does
				// nothing.
				if (!controller.n) {
					((o_2.a_2) arg).k(controller);
				}
			}
			case 10 -> {
				ResultFuture future = (ResultFuture) target;
				androidx.media3.session.legacy.g_2.g_3 result = (androidx.media3.session.legacy.g_2.g_3) arg;
				try {
					// get() blocks until the future completes. A null list is passed on as null,
					// and each of the three caught exceptions also ends in f(null), so the waiting
					// result still gets an answer.
					List list = (List) future.get();
					result.f(list == null ? null : B_2.g(list));
				} catch (CancellationException | ExecutionException | InterruptedException e) {
					Log2.warn("MLSLegacyStub", "Library operation failed", e);
					result.f(null);
				}
			}
			default -> {
				ResultFuture future = (ResultFuture) target;
				ResultReceiver resultReceiver = (ResultReceiver) arg;
				SessionResult result;
				try {
					// Cancellation maps to SessionResult(1) and execution failure or interruption
					// to SessionResult(-1), so on each of these paths the receiver below is sent a
					// code and extras.
					result = (SessionResult) future.get();
					Assertions.checkNotNull(result, "SessionResult must not be null");
				} catch (CancellationException e) {
					Log2.warn("MediaSessionLegacyStub", "Custom command cancelled", e);
					result = new SessionResult(1);
				} catch (ExecutionException | InterruptedException e) {
					Log2.warn("MediaSessionLegacyStub", "Custom command failed", e);
					result = new SessionResult(-1);
				}

				final Bundle b = result.extras;
				resultReceiver.send(result.resultCode, b);
			}
		}
	}
}
