/*
 * Wraps a broadcast receiver binder so each delivery passes through performReceive, which takes
 * out an intent carried inside the delivered one and forwards it to the wrapped receiver. The
 * wrapped receiver is held weakly in an ObjectHolder read through the Kotlin property metadata in
 * delegates, so once it is collected deliveries are dropped. receiverMap is a shared synchronized
 * map keyed by binder, whose entries BinderDeathRecipient removes when a binder dies.
 */
package app.ipc2;

import app.bind.ObjectHolder;

import app.compat.IntentExtras;

import app.ipc3.VApplicationThread;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

public final class IntentReceiverDelegate extends IIntentReceiver.Stub {
    public static final KProperty<Object>[] delegates;
    public static final Companion companion = new Companion();
    public static final Map<IBinder, IIntentReceiver> receiverMap;
    public final ObjectHolder mIntentReceiver;

    public static final class Companion {
    }

    static {
        // Metadata of the delegated property that holds the wrapped receiver
        PropertyReference1Impl property = new PropertyReference1Impl(IntentReceiverDelegate.class, "mIntentReceiver", "getMIntentReceiver()Ljava/lang/ref/WeakReference;", 0);
        delegates = new KProperty[]{property};
        receiverMap = Collections.synchronizedMap(new ArrayMap<>());
    }

    public IntentReceiverDelegate(final IIntentReceiver intentReceiver) {
      final ObjectHolder holder = new ObjectHolder(6);
      // Held weakly, so this delegate does not keep the app's receiver alive; performReceive
      // checks for a cleared reference.
      WeakReference reference = new WeakReference<>(intentReceiver);
      holder.value = reference;
      this.mIntentReceiver = holder;
    }

    @Override
    public final void performReceive (final Intent intent, final int resultCode, final String data, final Bundle extras, final boolean ordered, final boolean sticky, final int sendingUser) throws RemoteException {
        // A null intent delivers nothing, not even to the wrapped receiver.
        if (intent != null) {
            // Once the app is created, extras are unparcelled with its class loader so that its
            // own Parcelable types resolve.
            if (VApplicationThread.Current.getInstance().isApplicationCreated()) {
                Context context = VApplicationThread.Current.getInstance().application;
                intent.setExtrasClassLoader(context.getClassLoader());
            }
            // The original intent travels as an extra of the delivered one
            Intent target = Build.VERSION.SDK_INT >= 33 ? (Intent) IntentExtras.getTargetIntent(intent) : (Intent) intent.getParcelableExtra("_V_|_target_Intent");
            intent.getIntExtra("_V_|_target_user_id", 0);
            if (target != null) {
              if (VApplicationThread.Current.getInstance().isApplicationCreated()) {
                Context context = VApplicationThread.Current.getInstance().application;
                target.setExtrasClassLoader(context.getClassLoader());
              }
            } else {
              // With no carried intent, the delivered intent itself is forwarded.
              target = intent;
            }
            // get() returns null after the receiver has been collected, and the delivery is then
            // skipped.
            IIntentReceiver iIntentReceiver = (IIntentReceiver) ((WeakReference) mIntentReceiver.getValue(delegates[0])).get();
            if (iIntentReceiver != null) {
              // Every argument except the intent is passed on unchanged.
              iIntentReceiver.performReceive(target, resultCode, data, extras, ordered, sticky, sendingUser);
            }
        }
    }
}
