/*
 * Stub activities that the system launches in place of another activity. Each one closes itself at
 * once, reads the real intent, the target activity's info and a user id from the extras of the
 * intent that started it, adjusts the target's application info for that user, and then starts the
 * real intent. The fifty nested subclasses P0 to P49 all inherit the single final onCreate, so
 * they behave the same and differ only as separate component classes. On API 33 and later the
 * extras are read through IntentExtras. On older versions they are read with the untyped
 * getParcelableExtra under fixed string keys.
 */
package com.ixbevia.cat.vsystem.core.system.proxy;

import app.compat.IntentExtras;

import app.patch.AppInfoPatcher;

import app.hook.HookRegistry;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;

import app.ipc3.VApplicationThread;

/**
 * Abstract with a private no-arg constructor, so the nested Pn classes are the only instantiable
 * subclasses, and they must go through the int constructor.
 */
public abstract class ProxyActivity extends Activity {
    /**
     * The int argument is ignored and every subclass passes 0. This constructor only delegates to
     * the private no-arg constructor, which subclasses cannot call directly.
     */
    public ProxyActivity(int i) {
        this();
    }

    private ProxyActivity() {}

    // Unwraps the target intent carried in the extras and launches it in place of this stub.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Calling finish before anything is launched means the stub never reaches onStart or
        // onResume and never sets a content view. It is destroyed after onCreate returns instead
        // of staying in the back stack under the target.
        super.onCreate(savedInstanceState);
        finish();

        HookRegistry.runCleanup();

        // If the stub was started without an intent, nothing is launched and the stub simply
        // finishes.
        Intent intent = getIntent();
        if (intent != null) {
            Intent targetIntent = null;
            // The untyped getParcelableExtra is deprecated from API 33, so that level reads
            // through IntentExtras and casts the result. Older levels read the same key directly.
            if (Build.VERSION.SDK_INT >= 33) {
                targetIntent = (Intent) IntentExtras.getTargetIntent(getIntent());
            } else {
                targetIntent = getIntent().getParcelableExtra("_V_|_target_Intent");
            }


            ActivityInfo activityInfo = null;
            // The target ActivityInfo is read with the same version split as the target intent.
            // Its applicationInfo is used below.
            if (Build.VERSION.SDK_INT >= 33) {
                activityInfo = (ActivityInfo) IntentExtras.getTargetActivityInfo(getIntent());
            } else {
                activityInfo = getIntent().getParcelableExtra("_V_|_target_activity_info");
            }
            // Defaults to user 0 when the launcher did not put a user id extra.
            int userId = getIntent().getIntExtra("_V_|_target_user_id", 0);

            // The record binder is read but not used further here.
            Bundle bundle = getIntent().getBundleExtra("_V_|_target_activity_record");
            bundle.getBinder("_V_|_target_activity_record_binder");

            // The target's ApplicationInfo is patched in place for userId before startActivity
            // runs, so the changes are applied before the real intent is started.
            ApplicationInfo applicationInfo = activityInfo.applicationInfo;
            if (applicationInfo != null) {
                AppInfoPatcher.patch(applicationInfo, userId);
            }

            // The virtual application's class loader is installed as the extras loader only after
            // that application has been created. This lets Parcelable extras of the target app's
            // own classes be unmarshalled. Before creation, the intent keeps its default loader.
            if (VApplicationThread.Current.getInstance().isApplicationCreated()) {
                targetIntent.setExtrasClassLoader(VApplicationThread.Current.getInstance().context.getClassLoader());
            }

            // Started from this already-finishing stub, so the target replaces it on screen.
            startActivity(targetIntent);
        }
    }

    /**
     * Each Pn is a distinct final concrete class with a public no-arg constructor, the form the
     * framework needs to instantiate an activity by class name. They all share the onCreate above.
     */
    public static final class P0 extends ProxyActivity {
        public P0() {
            super(0);
        }
    }

    public static final class P1 extends ProxyActivity {
        public P1() {
            super(0);
        }
    }

    public static final class P2 extends ProxyActivity {
        public P2() {
            super(0);
        }
    }

    public static final class P3 extends ProxyActivity {
        public P3() {
            super(0);
        }
    }

    public static final class P4 extends ProxyActivity {
        public P4() {
            super(0);
        }
    }

    public static final class P5 extends ProxyActivity {
        public P5() {
            super(0);
        }
    }

    public static final class P6 extends ProxyActivity {
        public P6() {
            super(0);
        }
    }

    public static final class P7 extends ProxyActivity {
        public P7() {
            super(0);
        }
    }

    public static final class P8 extends ProxyActivity {
        public P8() {
            super(0);
        }
    }

    public static final class P9 extends ProxyActivity {
        public P9() {
            super(0);
        }
    }

    public static final class P10 extends ProxyActivity {
        public P10() {
            super(0);
        }
    }

    public static final class P11 extends ProxyActivity {
        public P11() {
            super(0);
        }
    }

    public static final class P12 extends ProxyActivity {
        public P12() {
            super(0);
        }
    }

    public static final class P13 extends ProxyActivity {
        public P13() {
            super(0);
        }
    }

    public static final class P14 extends ProxyActivity {
        public P14() {
            super(0);
        }
    }

    public static final class P15 extends ProxyActivity {
        public P15() {
            super(0);
        }
    }

    public static final class P16 extends ProxyActivity {
        public P16() {
            super(0);
        }
    }

    public static final class P17 extends ProxyActivity {
        public P17() {
            super(0);
        }
    }

    public static final class P18 extends ProxyActivity {
        public P18() {
            super(0);
        }
    }

    public static final class P19 extends ProxyActivity {
        public P19() {
            super(0);
        }
    }

    public static final class P20 extends ProxyActivity {
        public P20() {
            super(0);
        }
    }

    public static final class P21 extends ProxyActivity {
        public P21() {
            super(0);
        }
    }

    public static final class P22 extends ProxyActivity {
        public P22() {
            super(0);
        }
    }

    public static final class P23 extends ProxyActivity {
        public P23() {
            super(0);
        }
    }

    public static final class P24 extends ProxyActivity {
        public P24() {
            super(0);
        }
    }

    public static final class P25 extends ProxyActivity {
        public P25() {
            super(0);
        }
    }

    public static final class P26 extends ProxyActivity {
        public P26() {
            super(0);
        }
    }

    public static final class P27 extends ProxyActivity {
        public P27() {
            super(0);
        }
    }

    public static final class P28 extends ProxyActivity {
        public P28() {
            super(0);
        }
    }

    public static final class P29 extends ProxyActivity {
        public P29() {
            super(0);
        }
    }

    public static final class P30 extends ProxyActivity {
        public P30() {
            super(0);
        }
    }

    public static final class P31 extends ProxyActivity {
        public P31() {
            super(0);
        }
    }

    public static final class P32 extends ProxyActivity {
        public P32() {
            super(0);
        }
    }

    public static final class P33 extends ProxyActivity {
        public P33() {
            super(0);
        }
    }

    public static final class P34 extends ProxyActivity {
        public P34() {
            super(0);
        }
    }

    public static final class P35 extends ProxyActivity {
        public P35() {
            super(0);
        }
    }

    public static final class P36 extends ProxyActivity {
        public P36() {
            super(0);
        }
    }

    public static final class P37 extends ProxyActivity {
        public P37() {
            super(0);
        }
    }

    public static final class P38 extends ProxyActivity {
        public P38() {
            super(0);
        }
    }

    public static final class P39 extends ProxyActivity {
        public P39() {
            super(0);
        }
    }

    public static final class P40 extends ProxyActivity {
        public P40() {
            super(0);
        }
    }

    public static final class P41 extends ProxyActivity {
        public P41() {
            super(0);
        }
    }

    public static final class P42 extends ProxyActivity {
        public P42() {
            super(0);
        }
    }

    public static final class P43 extends ProxyActivity {
        public P43() {
            super(0);
        }
    }

    public static final class P44 extends ProxyActivity {
        public P44() {
            super(0);
        }
    }

    public static final class P45 extends ProxyActivity {
        public P45() {
            super(0);
        }
    }

    public static final class P46 extends ProxyActivity {
        public P46() {
            super(0);
        }
    }

    public static final class P47 extends ProxyActivity {
        public P47() {
            super(0);
        }
    }

    public static final class P48 extends ProxyActivity {
        public P48() {
            super(0);
        }
    }

    /**
     * P49 is the last stub of the set. Another slot would be one more subclass of exactly this
     * form.
     */
    public static final class P49 extends ProxyActivity {
        public P49() {
            super(0);
        }
    }
}
