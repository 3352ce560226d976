package app.hiddenapi;

import android.content.ComponentName;
import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** SearchableInfo's parser of an activity's searchable XML. */
public final class LocationRefs {
    // static getActivityMetaData(Context, XmlPullParser, ComponentName)
    public static final Lazy locationFieldRef = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.app.SearchableInfo"), "getActivityMetaData", Context.class, XmlPullParser.class, ComponentName.class));

    private LocationRefs() {
    }
}
