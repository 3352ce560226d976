/*
 * Routes several unrelated callbacks through one object that keeps a kind number, an owner and a
 * payload. accept, invoke and d switch on the kind and cast owner and payload to what the chosen
 * branch needs, while onItemClick handles action sheet menu choices for the profile owner and
 * plugin screens. The remaining methods use owner and payload with no kind check: j lists the
 * formats of a track group, l chains a session call onto another Dispatcher's l, and apply reads
 * one batch of stored events for a transport context from SQLite and merges in their metadata.
 * Every branch casts without checking, so the constructor arguments must match the kind the caller
 * means to use, or a ClassCastException surfaces when the callback fires.
 */
package app.bind;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.BundleListRetriever;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.session.IMediaController;
import androidx.media3.session.IMediaSession;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionResult;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import app.api.Renderer;
import app.dialog.DialogMenus;
import app.dispatch2.EventCursorMapper;
import app.dispatch2.RowBinding;
import app.installed2.PluginFragment;
import app.runtime.ViewUtils;
import app.sheet.ActionSheet;
import app.util.AppUtils;

import menu.MenuItem2;
import menu.MenuModel;

import store.EventDatabase;
import store.StoredEvent;

import transport.TransportContext;
import transport.TransportEvent;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.viewmodel.UninstallPluginAction;
import app.viewmodel.XPluginViewModel;

public final class Dispatcher implements MenuModel.OnItemClickListener , Consumer<Object> , ListenerSet.Event<Object> {
    /**
     * One number space serves every switch: accept handles 1 and otherwise track overrides;
     * onItemClick handles 0 and otherwise the plugin sheet; invoke handles 5 to 10 and otherwise a
     * discontinuity; d handles 11, 12 and otherwise the video surface.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * The argument order is owner, kind, payload, not kind first.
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
                ((MediaSourceEventListener) obj).onDownstreamFormatChanged(((MediaSourceEventListener.EventDispatcher) owner).windowIndex, ((MediaSourceEventListener.EventDispatcher) owner).mediaPeriodId, (MediaLoadData) payload);
                return;
            }
            default: {
                Player callback = (Player) obj;
                // The session's id-to-group map is private to media3's session stub, so the owner
                // passes that map itself.
                Map<String, TrackGroup> mediaSession = (Map<String, TrackGroup>) owner;
                TrackSelectionParameters parameters = (TrackSelectionParameters) payload;
                // With no overrides the parameters pass through unchanged; otherwise they are
                // rebuilt with all overrides cleared and then re-added one by one.
                if (!parameters.overrides.isEmpty()) {
                    TrackSelectionParameters.Builder newParametersBuilder = parameters.buildUpon().clearOverrides();
                    Iterator iterator = parameters.overrides.values().iterator();
                    while (iterator.hasNext()) {
                        TrackSelectionOverride originalOverride = (TrackSelectionOverride) iterator.next();
                        TrackGroup originalGroup = originalOverride.mediaTrackGroup;
                        // Swap in the session's group with the same id when its length still matches
                        TrackGroup updatedGroup = mediaSession.get(originalGroup.id);
                        // A group missing from the map, or one with a different track count, keeps
                        // the original override, so trackIndices always refer to a group of the
                        // same size; for example, indices [0,2] on a 3-track group move only to a
                        // 3-track group.
                        if (updatedGroup != null && originalOverride.mediaTrackGroup.length == updatedGroup.length) {
                            newParametersBuilder.addOverride(new TrackSelectionOverride(updatedGroup, originalOverride.trackIndices));
                            continue;
                        }
                        newParametersBuilder.addOverride(originalOverride);
                    }
                    parameters = newParametersBuilder.build();
                }
                // The player receives the final parameters on both paths.
                callback.setTrackSelectionParameters(parameters);
                return;
            }
        }
    }

    @Override
    public final void onItemClick(ActionSheet dialog, MenuItem2 action) {
        switch (kind) {
            case 0: {
                ProfileOwnerFragment renderer = (ProfileOwnerFragment) owner;
                ProfileOwnerAppInfo target = (ProfileOwnerAppInfo) payload;
                // The first three menu ids build the same confirmation sheet with the app name, a
                // formatted message and the app icon, differing only in strings and confirm
                // listener; the fourth id opens a countdown dialog whose result comes back through
                // ActionHandler kind 0.
                if (action.entry.id == 2131951691) {
                    Renderer host = renderer.renderer;
                    if (host == null) {
                        host = null;
                    }
                    Activity activity = host.getHostActivity();
                    String message = renderer.getString(2131952011, new Object[]{target.appName});
                    RowBinding miuixCustomBinding = RowBinding.inflate(activity.getLayoutInflater());
                    ((TextView) miuixCustomBinding.sink).setText(target.appName);
                    ((TextView) miuixCustomBinding.database).setText(message);
                    ViewUtils.loadAppIcon((ImageView) miuixCustomBinding.transport, target.appFilePath, 0, 28);
                    ActionSheet.Builder decorator = new ActionSheet.Builder(activity);
                    decorator.setCustomView((LinearLayout) miuixCustomBinding.rootView);
                    decorator.setConfirmText(2131952010);
                    decorator.setCancelText(2131952009);
                    // The work for this choice runs only when the user confirms the sheet, through
                    // a listener that holds the fragment and the app info.
                    decorator.onConfirmListener = new ProfileMainLauncherEvent8(renderer, target);
                    decorator.show();
                } else if (action.entry.id == 2131951698) {
                    Renderer host = renderer.renderer;
                    if (host == null) {
                        host = null;
                    }
                    Activity activity = host.getHostActivity();
                    String message = renderer.getString(2131952015, new Object[]{target.appName});
                    RowBinding miuixCustomBinding = RowBinding.inflate(activity.getLayoutInflater());
                    ((TextView) miuixCustomBinding.sink).setText(target.appName);
                    ((TextView) miuixCustomBinding.database).setText(message);
                    ViewUtils.loadAppIcon((ImageView) miuixCustomBinding.transport, target.appFilePath, 0, 28);
                    ActionSheet.Builder decorator = new ActionSheet.Builder(activity);
                    decorator.setCustomView((LinearLayout) miuixCustomBinding.rootView);
                    decorator.setConfirmText(2131952018);
                    decorator.setCancelText(2131952017);
                    decorator.onConfirmListener = new ProfileMainLauncherEvent9(renderer, target);
                    decorator.show();
                } else if (action.entry.id == 2131951699) {
                    Renderer host = renderer.renderer;
                    if (host == null) {
                        host = null;
                    }
                    Activity activity = host.getHostActivity();
                    String message = renderer.getString(2131952007, new Object[]{target.appName});
                    RowBinding miuixCustomBinding = RowBinding.inflate(activity.getLayoutInflater());
                    ((TextView) miuixCustomBinding.sink).setText(target.appName);
                    ((TextView) miuixCustomBinding.database).setText(message);
                    ViewUtils.loadAppIcon((ImageView) miuixCustomBinding.transport, target.appFilePath, 0, 28);
                    ActionSheet.Builder decorator = new ActionSheet.Builder(activity);
                    decorator.setCustomView((LinearLayout) miuixCustomBinding.rootView);
                    decorator.setConfirmText(2131952014);
                    decorator.setCancelText(2131952013);
                    decorator.onConfirmListener = new ProfileMainLauncherEvent10(renderer, target);
                    decorator.show();
                } else if (action.entry.id == 2131951692) {
                    Renderer host = renderer.renderer;
                    if (host == null) {
                        host = null;
                    }
                    DialogMenus.showCountdownDialog(host.getHostActivity(), target.packageName, new ActionHandler(0, renderer));
                }
                // The menu sheet is dismissed after every click, including ids that match no
                // branch.
                dialog.dismiss();
                return;
            }
            default: {
                // Only this one id triggers work: loading is shown and an UninstallPluginAction
                // for the payload app is started through the view model's launchOnUI; any other id
                // just closes the sheet.
                boolean matched = action.entry.id == 2131952187;
                PluginFragment renderer2 = (PluginFragment) owner;
                if (matched) {
                    Renderer host = renderer2.renderer;
                    if (host == null) {
                        host = null;
                    }
                    host.showLoading();
                    XPluginViewModel viewModel = renderer2.getViewModel();
                    viewModel.getClass();
                    viewModel.launchOnUI(new UninstallPluginAction((AppInfo) payload, viewModel, null));
                }
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Builds an immutable list with one format per track in index order, so a group of three
     * tracks gives three formats.
     */
    public final ImmutableList j(int rendererIndex, TrackGroup trackGroup, int[] trackSupport) {
        ImmutableList.Builder listBuilder = ImmutableList.builder();
        // trackSupport needs at least trackGroup.length entries, otherwise indexing throws. Every entry
        // gets the same renderer index, owner and language.
        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
            int support = trackSupport[trackIndex];
            String originalLanguage = (String) payload;
            // DefaultTrackSelector's per-track info class is private to media3; the track's format
            // is the public value that stands for it.
            listBuilder.add(trackGroup.getFormat(trackIndex));
        }
        return listBuilder.build();
    }

    /**
     * Reflection errors from looking up or calling isReleased are not caught here and reach the
     * caller as ReflectiveOperationException.
     */
    public final Object l(MediaSession sessionInfo, MediaSession.ControllerInfo command, int sequence) throws ReflectiveOperationException {
        // When this check holds, the call never reaches the owner and completes at once with
        // U0_2(-100).
        // isReleased() is package-private in media3, so it is reached through findMethod.
        if ((Boolean) AppUtils.findMethod(MediaSession.class, "isReleased").invoke(sessionInfo)) {
            return Futures.immediateFuture(new SessionResult(-100));
        } else {
            // The owner's future is chained so that its result is handled together with this
            // session, command and payload.
            // The owner task and the follow-up step are media3-private types; the owner is another
            // such task and the payload the follow-up as a Guava AsyncFunction.
            return Util.transformFutureAsync((ListenableFuture) ((Dispatcher) owner).l(sessionInfo, command, sequence), (AsyncFunction) payload);
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            // Kinds 5 to 10 each forward one analytics event, with the owner as the EventTime and
            // the payload as that event's value.
            case 5: {
                ((AnalyticsListener) obj).onVideoCodecError((AnalyticsListener.EventTime) owner, (Exception) payload);
                return;
            }
            case 6: {
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) owner, (Metadata) payload);
                return;
            }
            case 7: {
                ((AnalyticsListener) obj).onVideoDecoderReleased((AnalyticsListener.EventTime) owner, (String) payload);
                return;
            }
            case 8: {
                ((AnalyticsListener) obj).onPlayerError((AnalyticsListener.EventTime) owner, (PlaybackException) payload);
                return;
            }
            case 9: {
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) owner, (CueGroup) payload);
                return;
            }
            case 10: {
                ((AnalyticsListener) obj).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) owner, (TrackSelectionParameters) payload);
                return;
            }
            // Every kind not listed above is treated as a position discontinuity. The owner must
            // then hold the old and new positions and the payload a boxed Integer reason.
            default: {
                Player.Listener listener = (Player.Listener) obj;
                // media3's PlayerInfo is package-private, so the owner passes its two positions.
                Player.PositionInfo[] playerInfo = (Player.PositionInfo[]) owner;
                // Index 0 is the old position and index 1 the new one, so the array needs at least
                // two entries.
                Player.PositionInfo oldPosition = playerInfo[0];
                int reason = (Integer) payload;
                listener.onPositionDiscontinuity(oldPosition, playerInfo[1], reason);
                return;
            }
        }
    }

    /**
     * Sends one player command over the session binder under the given sequence number; in all
     * three branches the owner is the calling controller.
     */
    public final void d(IMediaSession stub, int sequence) throws RemoteException {
        switch (kind) {
            case 11: {
                // The controller's stub is private to media3, so the owner is that IMediaController.
                IMediaController controller = (IMediaController) owner;
                ImmutableList.Builder builder = ImmutableList.builder();
                List items = (List) payload;
                // Each item becomes a Bundle that includes its local configuration, and the list
                // is wrapped in a BundleListRetriever so it can cross the binder as one object.
                for (int index = 0; index < items.size(); index++) {
                    builder.add(((MediaItem) items.get(index)).toBundleIncludeLocalConfiguration());
                }
                ImmutableList bundles = builder.build();
                stub.setMediaItems(controller, sequence, new BundleListRetriever(bundles));
                return;
            }
            case 12: {
                // The parameters cross the binder as a Bundle.
                stub.setTrackSelectionParameters((IMediaController) owner, sequence, ((TrackSelectionParameters) payload).toBundle());
                return;
            }
            default: {
                stub.setVideoSurface((IMediaController) owner, sequence, (Surface) payload);
                return;
            }
        }
    }

    /**
     * Runs against the database handed in as the argument: it first reads the context's events,
     * then loads all their metadata in a second query, then returns the same list with metadata
     * merged into each event.
     */
    public final Object apply(Object obj) {
        ArrayList events = new ArrayList();
        EventDatabase uploader = (EventDatabase) owner;
        uploader.getClass();
        TransportContext context = (TransportContext) payload;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Long contextId = EventDatabase.getTransportContextId(database, context);
        // A context with no stored id reads no events, and the metadata step then runs over an
        // empty list.
        if (contextId != null) {
            // The row limit comes from uploader.loadBatchSize, so at most that many events are read per
            // call.
            EventDatabase.tryWithCursor(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(uploader.loadBatchSize)), new EventCursorMapper(uploader, events, context));
        }
        HashMap metadataMap = new HashMap();
        // The IN clause joins the event ids with commas: ids 4, 7 and 9 give event_id IN (4,7,9),
        // and an empty list gives event_id IN ().
        StringBuilder whereClause = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            whereClause.append(((StoredEvent) events.get(i)).id);
            if (i < events.size() - 1) {
                whereClause.append(',');
            }
        }
        whereClause.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, whereClause.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped by event id into sets, so a name and value pair repeated for
                // one event is kept only once.
                Set metadataSet = (Set) metadataMap.get(eventId);
                if (metadataSet == null) {
                    metadataSet = new HashSet();
                    metadataMap.put(eventId, metadataSet);
                }
                String name = cursor.getString(1);
                String value = cursor.getString(2);
                metadataSet.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
            }
        } finally {
            // The cursor is closed in finally, even when reading a row throws.
            cursor.close();
        }

        // Rebuild every event that has stored metadata with those entries added
        ListIterator mutableEvents = events.listIterator();
        while (mutableEvents.hasNext()) {
            Object next = mutableEvents.next();
            StoredEvent originalEvent = (StoredEvent) next;
            // Events with no metadata rows stay exactly as they were read.
            if (!metadataMap.containsKey(originalEvent.id)) {
                continue;
            }
            TransportEvent.Builder originalData = originalEvent.event.toBuilder();
            Set metadata = (Set) metadataMap.get(originalEvent.id);
            Iterator metadataIterator = metadata.iterator();
            while (metadataIterator.hasNext()) {
                Object data2 = metadataIterator.next();
                Map.Entry<String, String> metadataSet = (Map.Entry<String, String>) data2;
                // If two rows share a name, the value put last wins, and which one that is depends
                // on the set's iteration order.
                originalData.metadata.put(metadataSet.getKey(), metadataSet.getValue());
            }
            long eventId = originalEvent.id;
            TransportContext ctx = originalEvent.transportContext;
            TransportEvent data = originalData.build();
            // The rebuilt event keeps its id and context and replaces the old entry in place, so
            // the order from the query is kept.
            mutableEvents.set(new StoredEvent(eventId, ctx, data));
        }
        Object data2 = events;
        // The result is the same ArrayList that was filled, now holding the rebuilt events.
        return data2;
    }
}
