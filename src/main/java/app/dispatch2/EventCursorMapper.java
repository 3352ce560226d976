/*
 * Serves three roles, chosen by constructor and call site, that share three untyped slots. As a
 * cursor function (the kind 1 constructor), apply() turns each event row into a StoredEvent for
 * the given transport context and appends it to the sink list. It rebuilds the payload either
 * inline or from ordered chunks in event_payloads. As a guarded section built by DispatchTask,
 * execute() persists an event to the scheduler's queue and then schedules an upload. As a listener
 * event, invoke() forwards an analytics callback chosen by kind.
 */
package app.dispatch2;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import transport.Payload;
import transport.SimpleTransportContext;
import transport.TransportContext;
import transport.TransportEvent;

import android.database.Cursor;

import androidx.media3.common.Format;

import encoding.Encoding;

import guard.LockGuard;

import store.EventDatabase;
import store.EventQueue;
import store.StoredEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Depending on {@code kind}: reads stored events from a cursor, persists a scheduled event,
 * or forwards an analytics callback.
 */
public final class EventCursorMapper implements LockGuard.Section, EventDatabase.CursorFunction, ListenerSet.Event {
    /**
     * Read only by invoke(); apply() and execute() ignore it.
     */
    public final int kind;
    /**
     * Slot contents depend on the caller. For apply() they hold the event database, transport
     * context and result list. For execute() they hold the scheduler, context and event. For
     * invoke() they hold the event time, load or format info, and load data or reuse evaluation.
     */
    public final Object database;
    public final Object transport;
    public final Object sink;

    public EventCursorMapper(EventDatabase database, ArrayList sink, TransportContext transport) {
        this.kind = 1;
        this.database = database;
        this.sink = sink;
        this.transport = transport;
    }

    public EventCursorMapper(Object database, Object transport, Object sink, int kind) {
        this.kind = kind;
        this.database = database;
        this.transport = transport;
        this.sink = sink;
    }

    @Override
    public Object apply(Object obj) {
        // Rows are consumed from the cursor's current position to its end, and the cursor is not
        // closed here.
        Cursor cursor = (Cursor) obj;
        EventDatabase eventDatabase = (EventDatabase) this.database;
        eventDatabase.getClass();
        while (cursor.moveToNext()) {
            // Expected columns: 0 id, 1 transport name, 2 event millis, 3 uptime millis, 4
            // encoding name, 5 inline bytes, 6 optional code, 7 inline flag.
            long id = cursor.getLong(0);
            // Column 7 tells whether the payload is stored inline or in event_payloads.
            boolean inline = cursor.getInt(7) != 0;
            TransportEvent.Builder builder = new TransportEvent.Builder();
            builder.metadata = new HashMap();
            String string = cursor.getString(1);
            // A null transport name throws and stops the whole mapping; rows already added stay in
            // the list.
            if (string == null) {
                throw new NullPointerException("Null transportName");
            }
            builder.transportName = string;
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            if (inline) {
                String encodingName = cursor.getString(4);
                // A null encoding name falls back to EventDatabase.DEFAULT_ENCODING, in both
                // branches.
                Encoding encoding = encodingName == null ? EventDatabase.DEFAULT_ENCODING : new Encoding(encodingName);
                byte[] blob = cursor.getBlob(5);
                builder.payload = new Payload(encoding, blob);
            } else {
                String encodingName = cursor.getString(4);
                Encoding encoding = encodingName == null ? EventDatabase.DEFAULT_ENCODING : new Encoding(encodingName);
                // Chunks for this id are read in sequence_num order and joined. Chunks of 3 and 2
                // bytes give a 5-byte payload, with the second chunk copied at offset 3; no chunks
                // give an empty payload.
                Cursor payloadCursor = eventDatabase.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num");
                try {
                    ArrayList chunks = new ArrayList();
                    int length = 0;
                    while (payloadCursor.moveToNext()) {
                        byte[] chunk = payloadCursor.getBlob(0);
                        chunks.add(chunk);
                        length += chunk.length;
                    }
                    byte[] bytes = new byte[length];
                    int offset = 0;
                    for (int index = 0; index < chunks.size(); index++) {
                        byte[] chunk = (byte[]) chunks.get(index);
                        System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                        offset += chunk.length;
                    }
                    builder.payload = new Payload(encoding, bytes);
                } finally {
                    // Closing in finally releases the chunk cursor even when reading a chunk
                    // throws.
                    payloadCursor.close();
                }
            }
            // code is left unset when column 6 is NULL.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            TransportEvent event = builder.build();
            SimpleTransportContext transportContext = (SimpleTransportContext) this.transport;
            List<StoredEvent> list = (List) this.sink;
            StoredEvent storedEvent = new StoredEvent(id, transportContext, event);
            list.add(storedEvent);
        }
        return null;
    }

    @Override
    public Object execute() {
        TransportScheduler scheduler = (TransportScheduler) this.database;
        EventQueue eventQueue = scheduler.eventQueue;
        TransportEvent event = (TransportEvent) this.sink;
        SimpleTransportContext transportContext = (SimpleTransportContext) this.transport;
        // The event is persisted before the upload for its context is scheduled.
        eventQueue.persist((TransportContext) transportContext, event);
        scheduler.uploadScheduler.schedule(transportContext, 1);
        return null;
    }

    @Override
    public void invoke(Object obj) {
        int kind = this.kind;
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Kind 2 forwards a load start; every other kind forwards a video input format change.
        switch (kind) {
            case 2:
                listener.onLoadStarted((AnalyticsListener.EventTime) this.database, (LoadEventInfo) this.transport, (MediaLoadData) this.sink);
                break;
            default:
                listener.onVideoInputFormatChanged((AnalyticsListener.EventTime) this.database, (Format) this.transport, (DecoderReuseEvaluation) this.sink);
                break;
        }
    }
}
