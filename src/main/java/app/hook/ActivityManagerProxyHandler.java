/*
 * Wraps an activity-manager-style interface so that seven named calls go to the hook handlers. The
 * constructor passes the interface's binder to ForwardingBinder, stores the interface, and only
 * then calls createProxy. invokeTarget switches on the method name. It sends getCallingPackage,
 * setTaskDescription, shouldUpRecreateTask and getCallingActivity to IntentHook, and sends
 * finishActivity, activityDestroyed and activityResumed to BinderHookHandler. Every other call,
 * including one whose name is null, goes to the inherited invokeTarget.
 */
package app.hook;

import android.os.IInterface;

import app.proxy.ForwardingBinder;

import java.lang.reflect.Method;

/**
 * Wraps an activity binder and routes selected activity calls to the hook handlers.
 */
public final class ActivityManagerProxyHandler extends ForwardingBinder {
    /**
     * The wrapped interface, which getTarget returns; it is final and set once in the constructor.
     */
    public final IInterface target4;

    /**
     * target4 is assigned before createProxy runs, so getTarget already returns the wrapped
     * interface during that call.
     */
    public ActivityManagerProxyHandler(IInterface target) {
        super(target.asBinder());
        this.target4 = target;
        createProxy();
    }

    @Override
    public final Object getTarget() {
        return target4;
    }

    @Override
    public final Object invokeTarget(Object m, Method method, Object[] args) {
        // A null name skips the switch and falls through to the default path below.
        String name = method.getName();
        if (name != null) {
            switch (name) {
                case "getCallingPackage":
                    return IntentHook.INSTANCE.getCallingPackage(m, method, args);
                case "setTaskDescription":
                    return IntentHook.INSTANCE.setTaskDescription(m, method, args);
                case "finishActivity":
                    return BinderHookHandler.instance.onFinishActivity(m, method, args);
                case "shouldUpRecreateTask":
                    return IntentHook.INSTANCE.shouldUpRecreateTask(m, method, args);
                case "activityDestroyed":
                    return BinderHookHandler.instance.onActivityDestroyed(m, method, args);
                case "activityResumed":
                    return BinderHookHandler.instance.onActivityResumed(m, method, args);
                case "getCallingActivity":
                    return IntentHook.INSTANCE.getCallingActivity(m, method, args);
                default:
                    break;
            }
        }
        // Any unmatched name goes here, so a new name added above changes routing only for that
        // method.
        return super.invokeTarget(m, method, args);
    }
}
