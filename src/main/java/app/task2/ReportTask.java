/*
 * Runnable that switches on kind: it runs a runnable at background priority, refreshes an item,
 * drains an event queue forever, uploads a feature usage report at most once per interval, shows a
 * snackbar, or reports a connection failure.
 */
package app.task2;

import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.F0_2;
import com.google.android.gms.internal.cast.Y1_2;
import com.google.android.gms.internal.cast.m0_2;
import com.google.android.gms.internal.cast.p_2;
import com.google.android.gms.internal.cast.r0_2;
import com.google.android.gms.internal.cast.s2_2;
import com.google.android.gms.internal.cast.w0;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.ArrayList;
import java.util.HashSet;

import api.Callbacks;
import api.Holder;
import app.config.StringUtils;
import events.EventQueue;
import view.Item;

public final class ReportTask implements Runnable {
	public final int kind;

	public final Object target;

	public ReportTask(int kind,Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				((Runnable)target).run();
				break;
			case 1:
				((Item)target).pending = false;
				((Item)target).update();
				break;
			case 2:
				// This loop has no exit, so the case never falls through; an interrupt only
				// restores the thread's flag before the next removal.
				while(true) {
					try {
						((EventQueue)target).dispatch((EventQueue.Event)((EventQueue)target).events.remove());
					} catch(InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			case 3:
				((p_2)target).n();
				break;
			case 4:
				if(! ((Y1_2)target).f.isEmpty()) {
					// The interval is two days (172800000 ms) when g equals f and one day
					// (86400000 ms) when they differ.
					long upload_interval = 172800000L;
					if(true != ((Y1_2)target).g.equals(((Y1_2)target).f)) {
						upload_interval = 86400000L;
					}
					final long now = System.currentTimeMillis();
					// Upload runs when h is zero or a full interval has passed; e.g. h one day old
					// with equal sets gives 86400000 < 172800000, so nothing is sent.
					if(((Y1_2)target).h == 0L || (now - ((Y1_2)target).h) >= upload_interval) {
						Object[] args = new Object[0] ;
						Y1_2.i.b("Upload the feature usage report." ,args) ;
						s2_2 builder = w0.l() ;
						String identifier = Y1_2.j ;
						builder.d() ;
						w0.o((w0) builder.b , identifier) ;
						builder.d() ;
						w0.n((w0) builder.b , ((Y1_2)target).c) ;
						w0 header = (w0) builder.b() ;
						ArrayList features = new java.util.ArrayList() ;
						features.addAll(((Y1_2)target).f) ;
						s2_2 usageBuilder = r0_2.l() ;
						usageBuilder.d() ;
						r0_2.o((r0_2) usageBuilder.b , features) ;
						usageBuilder.d() ;
						r0_2.n((r0_2) usageBuilder.b , header) ;
						r0_2 usage = (r0_2) usageBuilder.b() ;
						builder = F0_2.m() ;
						builder.d() ;
						F0_2.s((F0_2) builder.b , usage) ;
						F0_2 event = (F0_2) builder.b() ;
						((Y1_2)target).a.a(event, 243) ;
						SharedPreferences prefs = ((Y1_2)target).b ;
						SharedPreferences.Editor editor = prefs.edit() ;
						if(! ((Y1_2)target).g.equals(((Y1_2)target).f)) {
							((Y1_2)target).g.clear() ;
							((Y1_2)target).g.addAll(((Y1_2)target).f) ;
							/* 将已检测到的功能时间戳迁移为已上报 */
							for(m0_2 feature : (HashSet<m0_2>) ((Y1_2)target).g) {
								String featureId = Integer.toString(feature.a) ;
								String sourceKey = StringUtils.concat("feature_usage_timestamp_reported_feature_" ,featureId) ;
								// A reported key that already exists makes source equal reported,
								// so the check below skips it; otherwise the detected timestamp is
								// moved, and a zero one is only removed.
								if(! prefs.contains(sourceKey)) {
									sourceKey = StringUtils.concat("feature_usage_timestamp_detected_feature_" , featureId) ;
								}
								String reportedKey = StringUtils.concat("feature_usage_timestamp_reported_feature_" , featureId) ;
								if(! TextUtils.equals(sourceKey ,reportedKey)) {
									long timestamp = prefs.getLong(sourceKey ,0L) ;
									editor.remove(sourceKey) ;
									if(timestamp != 0L) {
										editor.putLong(reportedKey ,timestamp) ;
									}
								}
							}
						}
						((Y1_2)target).h = now ;
						// apply writes the key moves and the new report time together, and h keeps
						// the same time in memory.
						editor.putLong("feature_usage_last_report_time" ,now).apply() ;
					}
				}
				break;
			case 5:
				((BaseTransientBottomBar)target).c();
				break;
			default:
				((Callbacks)((Holder)target).callbacks).onConnectionFailed(new ConnectionResult(4));
		}
	}
}
