/*
 * Runs one of many single-target deferred calls chosen by mode, most of them one method call on
 * target after casting it. Mode 0 is the background end of the startup chain: StartupTask mode 0
 * hands DeferredCall(0, context) to a one-thread pool, and this branch then runs the profile
 * installer step on that pool thread.
 */
package app.task;

import app.dispatch.Dispatcher;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.bottomappbar.BottomAppBar;

import callbacks.HostCallback;

import events.EventHost;

import config.ConfigHolder;

import tracking.Tracker;

import support.Supplier;

public final class DeferredCall implements Runnable {

	public final int mode;
	public final Object target;

	public DeferredCall(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0 -> {
				Context context = (Context) target;
				// DirectExecutor mode 0 runs each command inline, so any command given to this
				// executor runs at once on the calling thread.
				DirectExecutor directExecutor = new DirectExecutor(0);
				androidx.profileinstaller.c_2.c_3 diagnostics = androidx.profileinstaller.c_2.a;
				androidx.profileinstaller.c_2.b(context, directExecutor, diagnostics, false);
			}
			case 1 -> {
				Dispatcher.Task task = (Dispatcher.Task) target;
				Dispatcher dispatcher = task.dispatcher;
				// Dispatch needs a callback and at least one of the two low flag bits set: flags 4
				// skips, while flags 2 or 3 dispatches.
				if (dispatcher.callback != null && (dispatcher.flags & 3) != 0) {
					dispatcher.dispatch();
				}
			}
			case 2 -> {
				((Supplier) target).update();
			}
			case 3 -> {
				int i = BottomAppBar.R0;
				((View) target).requestLayout();
			}
			case 4 -> {
				EventHost host = (EventHost) target;
				HostCallback callback = new HostCallback(5, host);
				host.queue.post(callback);
			}
			case 5 -> {
				((ConfigHolder) target).refresh(true);
			}
			case 6 -> {
				com.google.android.material.search.e_2 transition = (com.google.android.material.search.e_2) target;
				View view = transition.c;
				// c is first pushed down by its own height, so the animator set from h(true)
				// starts from there. The listener is attached before start().
				view.setTranslationY(view.getHeight());
				AnimatorSet set = transition.h(true);
				set.addListener(new com.google.android.material.search.c_2(transition));
				set.start();
			}
			case 7 -> {
				((Tracker) target).update();
			}
			case 8 -> {
				((com.sothree.slidinguppanel.a_2) target).k(0);
			}
			case 9 -> {
				((PlayerControlView) target).o();
			}
			default -> {
				androidx.media3.exoplayer.rtsp.f_2.x((androidx.media3.exoplayer.rtsp.f_2) target);
			}
		}
	}
}
