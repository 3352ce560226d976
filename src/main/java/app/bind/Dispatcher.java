package app.bind;

import F1.E_2;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.Metadata;
import androidx.media3.session.A_2;
import androidx.media3.session.C_2;

import apps.AppActionsFragment;

import b1.J_2;
import b1.K_2;
import b1.L_2;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;

import databinding.MiuixCustomBinding;

import e1.G_2;

import host.PageHost;

import image.IconLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import t2.O0_2;
import t2.U0_2;

import tools.PackageTasks;

import viewmodel.AppActionTask;
import viewmodel.AppsViewModel;

import z7.V_2;
import z7.x_2;

/**
 * Each instance serves one callback, chosen by kind. The types that owner and payload must have
 * depend on kind, and a mismatch only fails with a ClassCastException when the callback runs.
 */
public final class Dispatcher implements U8.a_2.a_3 , e1.i_2 , I1.i_2.h_2.a_2 , e6.l_2.a_2 , e1.p_2.a_2 , androidx.media3.session.n_2.c_2 , A_2.e_2 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Nothing is checked here. The kind, owner and payload must agree with the casts in whichever
     * callback the instance is registered for.
     */
    public Dispatcher(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 1: {
                ((E_2) obj).onDownstreamFormatChanged(((E_2.a_2) owner).a, ((E_2.a_2) owner).b, (F1.w_2) payload);
                return;
            }
            default: {
                O0_2 callback = (O0_2) obj;
                A_2 mediaSession = (A_2) owner;
                L_2 parameters = (L_2) payload;
                // With no overrides, the parameters are passed on as they are, so no builder is
                // made.
                if (!parameters.A.isEmpty()) {
                    L_2.b_2 newParametersBuilder = parameters.a().c();
                    Iterator iterator = parameters.A.g_4().k_3();
                    while (iterator.hasNext()) {
                        K_2 originalOverride = (K_2) iterator.next();
                        J_2 originalGroup = originalOverride.a;
                        // Swap in the session's group with the same id when its length still matches
                        J_2 updatedGroup = (J_2) mediaSession.f.h.get(originalGroup.b);
                        if (updatedGroup != null && originalOverride.a.a == updatedGroup.a) {
                            newParametersBuilder.a(new K_2(updatedGroup, originalOverride.b));
                            continue;
                        }
                        // An override whose group id is unknown to the session, or whose length
                        // differs, is kept unchanged rather than dropped.
                        newParametersBuilder.a(originalOverride);
                    }
                    // The rebuilt parameters keep every override, in iteration order, and differ
                    // only in which group object they point to.
                    parameters = newParametersBuilder.b();
                }
                callback.s0(parameters);
                return;
            }
        }
    }

    @Override
    public final void c(S8.i_2 dialog, U8.b_2 action) {
        switch (kind) {
            case 0: {
                ProfileAppsFragment renderer = (ProfileAppsFragment) owner;
                ProfileOwnerAppInfo target = (ProfileOwnerAppInfo) payload;
                // Three of these ids open the same confirmation dialog with their own message,
                // button strings and confirm handler. Any other id only dismisses the sheet.
                if (action.a.c == 2131951691) {
                    PageHost host = renderer.host;
                    if (host == null) {
                        host = null;
                    }
                    Activity activity = host.getHostActivity();
                    String message = renderer.getString(2131952011, new Object[]{target.label});
                    MiuixCustomBinding miuixCustomBinding = MiuixCustomBinding.inflate(activity.getLayoutInflater());
                    ((TextView) miuixCustomBinding.titleText).setText(target.label);
                    ((TextView) miuixCustomBinding.messageText).setText(message);
                    IconLoader.load((ImageView) miuixCustomBinding.iconImage, target.icon, 0, 28);
                    S8.i_2.a_2 decorator = new S8.i_2.a_2(activity);
                    decorator.d((LinearLayout) miuixCustomBinding.rootLayout);
                    decorator.g(2131952010);
                    decorator.f(2131952009);
                    decorator.t = new ProfileMainLauncherEvent8(renderer, target);
                    decorator.h();
                } else if (action.a.c == 2131951698) {
                    PageHost host = renderer.host;
                    if (host == null) {
                        host = null;
                    }
                    Activity activity = host.getHostActivity();
                    String message = renderer.getString(2131952015, new Object[]{target.label});
                    MiuixCustomBinding miuixCustomBinding = MiuixCustomBinding.inflate(activity.getLayoutInflater());
                    ((TextView) miuixCustomBinding.titleText).setText(target.label);
                    ((TextView) miuixCustomBinding.messageText).setText(message);
                    IconLoader.load((ImageView) miuixCustomBinding.iconImage, target.icon, 0, 28);
                    S8.i_2.a_2 decorator = new S8.i_2.a_2(activity);
                    decorator.d((LinearLayout) miuixCustomBinding.rootLayout);
                    decorator.g(2131952018);
                    decorator.f(2131952017);
                    decorator.t = new ProfileMainLauncherEvent9(renderer, target);
                    decorator.h();
                } else if (action.a.c == 2131951699) {
                    PageHost host = renderer.host;
                    if (host == null) {
                        host = null;
                    }
                    Activity activity = host.getHostActivity();
                    String message = renderer.getString(2131952007, new Object[]{target.label});
                    MiuixCustomBinding miuixCustomBinding = MiuixCustomBinding.inflate(activity.getLayoutInflater());
                    ((TextView) miuixCustomBinding.titleText).setText(target.label);
                    ((TextView) miuixCustomBinding.messageText).setText(message);
                    IconLoader.load((ImageView) miuixCustomBinding.iconImage, target.icon, 0, 28);
                    S8.i_2.a_2 decorator = new S8.i_2.a_2(activity);
                    decorator.d((LinearLayout) miuixCustomBinding.rootLayout);
                    decorator.g(2131952014);
                    decorator.f(2131952013);
                    decorator.t = new ProfileMainLauncherEvent10(renderer, target);
                    decorator.h();
                } else if (action.a.c == 2131951692) {
                    PageHost host = renderer.host;
                    if (host == null) {
                        host = null;
                    }
                    // This action skips the dialog. The task result reaches ActionHandler kind 0,
                    // which stores it on the same fragment.
                    PackageTasks.run(host.getHostActivity(), target.packageName, new ActionHandler(0, renderer));
                }
                // The sheet is dismissed for every action, including ids that match no branch.
                dialog.dismiss();
                return;
            }
            default: {
                // Only this one action does anything. Any other action just closes the sheet.
                boolean matched = action.a.c == 2131952187;
                AppActionsFragment renderer2 = (AppActionsFragment) owner;
                if (matched) {
                    PageHost host = renderer2.host;
                    if (host == null) {
                        host = null;
                    }
                    // Loading is shown before the task is launched, so the task's completion path
                    // is expected to hide it again.
                    host.showLoading();
                    AppsViewModel viewModel = renderer2.getViewModel();
                    viewModel.getClass();
                    viewModel.launch(new AppActionTask((AppInfo) payload, viewModel, null));
                }
                dialog.dismiss();
                return;
            }
        }
    }

    @Override
    public final V_2 j(int rendererIndex, J_2 trackGroup, int[] trackSupport) {
        x_2.b_2 sharedInstance = x_2.b;
        x_2.a_2 listBuilder = new x_2.a_2<>();
        // trackSupport needs at least trackGroup.a entries, otherwise indexing throws. Every entry
        // gets the same renderer index, owner and language.
        for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
            int support = trackSupport[trackIndex];
            String originalLanguage = (String) payload;
            listBuilder.c(new I1.i_2.g_2(rendererIndex, trackGroup, trackIndex, (I1.i_2.d_2) owner, support, originalLanguage));
        }
        return listBuilder.h();
    }

    @Override
    public final Object l(androidx.media3.session.v_2 sessionInfo, androidx.media3.session.u_2.d_2 command, int sequence) {
        // When this check holds, the call never reaches the owner and completes at once with
        // U0_2(-100).
        if (sessionInfo.n()) {
            return D7.h_2.w(new U0_2(-100));
        } else {
            // The owner's future is chained so that its result is handled together with this
            // session, command and payload.
            return G_2.i0((D7.m_2) ((A_2.e_2) owner).l(sessionInfo, command, sequence), new F1.C_2(sessionInfo, command, (A_2.c_2) payload));
        }
    }

    @Override
    public final void b(Object obj) {
        switch (kind) {
            case 5: {
                ((m1.b_2) obj).onVideoCodecError((m1.b_2.a_2) owner, (Exception) payload);
                return;
            }
            case 6: {
                ((m1.b_2) obj).onMetadata((m1.b_2.a_2) owner, (Metadata) payload);
                return;
            }
            case 7: {
                ((m1.b_2) obj).onVideoDecoderReleased((m1.b_2.a_2) owner, (String) payload);
                return;
            }
            case 8: {
                ((m1.b_2) obj).onPlayerError((m1.b_2.a_2) owner, (b1.p_2) payload);
                return;
            }
            case 9: {
                ((m1.b_2) obj).onCues((m1.b_2.a_2) owner, (d1.b_2) payload);
                return;
            }
            case 10: {
                ((m1.b_2) obj).onTrackSelectionParametersChanged((m1.b_2.a_2) owner, (L_2) payload);
                return;
            }
            // Every kind not listed above is treated as a position discontinuity. The owner must
            // then be a C_2 and the payload a boxed Integer reason.
            default: {
                androidx.media3.common.j_2.c_2 listener = (androidx.media3.common.j_2.c_2) obj;
                C_2 playerInfo = (C_2) owner;
                androidx.media3.common.j_2.d_2 oldPosition = playerInfo.d;
                int reason = (Integer) payload;
                listener.onPositionDiscontinuity(oldPosition, playerInfo.e, reason);
                return;
            }
        }
    }

    @Override
    public final void d(androidx.media3.session.g_2 stub, int sequence) throws RemoteException {
        switch (kind) {
            case 11: {
                androidx.media3.session.n_2 controller = (androidx.media3.session.n_2) owner;
                x_2.b_2 sharedInstance = x_2.b;
                x_2.a_2 builder = new x_2.a_2<>();
                List items = (List) payload;
                // Items are converted with d(true) in list order, so the sent bundles match the
                // payload's indices.
                for (int index = 0; index < items.size(); index++) {
                    builder.c(((androidx.media3.common.h_2) items.get(index)).d(true));
                }
                V_2 bundles = builder.h();
                stub.T3(controller.c, sequence, new b1.c_2(bundles));
                return;
            }
            case 12: {
                stub.s5(((androidx.media3.session.n_2) owner).c, sequence, ((L_2) payload).c());
                return;
            }
            default: {
                stub.s1(((androidx.media3.session.n_2) owner).c, sequence, (Surface) payload);
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        ArrayList events = new ArrayList();
        e6.l_2 uploader = (e6.l_2) owner;
        uploader.getClass();
        W5.s_2 context = (W5.s_2) payload;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // If no id is found, the events query is skipped and the list stays empty.
        Long contextId = e6.l_2.s(database, context);
        if (contextId != null) {
            // The row limit comes from uploader.d.c(), so at most that many events are read per
            // call.
            e6.l_2.I(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(uploader.d.c())), new c6.b_2(uploader, events, (W5.j_2) context));
        }
        HashMap metadataMap = new HashMap();
        StringBuilder whereClause = new StringBuilder("event_id IN (");
        // The ids are joined with commas and no trailing comma. For example, ids 4 and 7 give
        // "event_id IN (4,7)".
        for (int i = 0; i < events.size(); i++) {
            whereClause.append(((e6.i_2) events.get(i)).b());
            if (i < events.size() - 1) {
                whereClause.append(',');
            }
        }
        whereClause.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, whereClause.toString(), null, null, null, null);
        // The cursor is closed in finally, so a failing read does not leak it.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set metadataSet = (Set) metadataMap.get(eventId);
                // Rows are grouped by event id, and each event gets one set that later rows add
                // to.
                if (metadataSet == null) {
                    metadataSet = new HashSet();
                    metadataMap.put(eventId, metadataSet);
                }
                String name = cursor.getString(1);
                String value = cursor.getString(2);
                metadataSet.add(new e6.l_2.b_2(name, value));
            }
        } finally {
            cursor.close();
        }

        // Rebuild every event that has stored metadata with those entries added
        ListIterator mutableEvents = events.listIterator();
        while (mutableEvents.hasNext()) {
            Object next = mutableEvents.next();
            e6.i_2 originalEvent = (e6.i_2) next;
            // Events with no metadata rows stay in the list unchanged.
            if (!metadataMap.containsKey(originalEvent.b())) {
                continue;
            }
            W5.h_2.a_2 originalData = originalEvent.a().i();
            Set metadata = (Set) metadataMap.get(originalEvent.b());
            Iterator metadataIterator = metadata.iterator();
            while (metadataIterator.hasNext()) {
                Object data2 = metadataIterator.next();
                e6.l_2.b_2 metadataSet = (e6.l_2.b_2) data2;
                originalData.a(metadataSet.a, metadataSet.b);
            }
            long eventId = originalEvent.b();
            W5.s_2 ctx = originalEvent.c();
            W5.h_2 data = originalData.b();
            // set() replaces the event in place, so the order of the result matches the query
            // order.
            mutableEvents.set(new e6.b_2(eventId, ctx, data));
        }
        Object data2 = events;
        return data2;
    }
}
