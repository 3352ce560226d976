/*
 * Combines two unrelated roles in one class, told apart by a kind value. inflate() builds a kind 2
 * view binding for a LinearLayout row, checking three required child views in turn. As a Provider,
 * get() with kind 0 builds a JobUploadScheduler from context, event queue and upload config
 * providers. Any other kind builds an UploadInitializer from four providers.
 */
package app.dispatch2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import guard.LockGuard;

import javax.inject.Provider;

import providers.ContextProvider;

import store.EventQueue;

import time.TimeSource;
import time.UptimeClockFactory;

import upload.JobUploadScheduler;
import upload.UploadConfig;
import upload.UploadInitializer;
import upload.UploadScheduler;

import java.util.concurrent.Executor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Either a binding for an inflated row layout or a provider that builds an upload component,
 * selected by {@code kind}.
 */
public final class RowBinding implements Provider, ViewBinding {
    /**
     * Decides get(): 0 builds a JobUploadScheduler, and any other value builds an
     * UploadInitializer.
     */
    public final int kind;
    public final Object database;
    public final Object transport;
    public final Object sink;
    public final Object rootView;

    public RowBinding(Object rootView, Object database, Object transport, Object sink, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.database = database;
        this.transport = transport;
        this.sink = sink;
    }

    public RowBinding(ContextProvider contextProvider, Provider eventQueueProvider, UploadConfigFactory configFactory) {
        this.kind = 0;
        // The clock slot is always the UptimeClockFactory holder instance rather than a passed-in
        // provider.
        UptimeClockFactory clockFactory = UptimeClockFactory.Holder.INSTANCE;
        this.rootView = contextProvider;
        this.database = eventQueueProvider;
        this.transport = configFactory;
        this.sink = clockFactory;
    }

    public static RowBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and is not attached.
        View view = inflater.inflate(2131558481, null, false);
        // id tracks the view being looked up, so the exception names the first missing child.
        int id = 2131362138;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362138);
        if (textView != null) {
            id = 2131362343;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362343);
            if (imageView != null) {
                id = 2131362606;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362606);
                if (textView2 != null) {
                    return new RowBinding((LinearLayout) view, textView, imageView, textView2, 2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        // Holds only for bindings made by inflate(); other instances do not keep a LinearLayout in
        // this slot.
        return (LinearLayout) this.rootView;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                // Each get() asks every provider again and returns a new instance.
                Context context = (Context) ((Provider) this.rootView).get();
                EventQueue eventQueue = (EventQueue) ((Provider) this.database).get();
                UploadConfig config = (UploadConfig) ((Provider) this.transport).get();
                TimeSource clock = (TimeSource) ((Provider) this.sink).get();
                return new JobUploadScheduler(context, eventQueue, config);
            default:
                return new UploadInitializer((Executor) ((Provider) this.rootView).get(), (EventQueue) ((Provider) this.database).get(), (UploadScheduler) ((Provider) this.transport).get(), (LockGuard) ((Provider) this.sink).get());
        }
    }
}
