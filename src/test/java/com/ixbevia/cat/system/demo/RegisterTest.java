package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.event.RegisterEvent;
import app.network.model.BaseResponse;
import app.oaid.FileKeyHelper;
import app.viewmodel.RegisterUserContinuationKt;
import app.viewmodel.UnregisterUserContinuationKt;
import app.viewmodel.UserViewModel;
import backend.BackendServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import prefs.PrefsHolder;
import session.AnalyticsSession;
import user.SessionInfo;

/** Device registration against the stand-in backend (stubs/backend) on 127.0.0.1:18080, the surefire api.base.url. */
@RunWith(RobolectricTestRunner.class)
public final class RegisterTest {
    private static String oaid;
    private static int devices;
    private static BackendServer server;
    private static String baseUrl;

    /** The OAID provider the app reads (a vendor device service), as a plain provider giving one id. */
    public static final class FakeOaidProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{oaid});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public static final class Events {
        final List<RegisterEvent> seen = java.util.Collections.synchronizedList(new ArrayList<>());
        @Subscribe public void on(RegisterEvent event) { seen.add(event); }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        baseUrl = System.getProperty("api.base.url");
        try {
            server = new BackendServer(18080).start();
        } catch (java.net.BindException busy) {
            // 18080 is taken by another run: a free port, set before ApiFactory is first loaded.
            server = new BackendServer(0).start();
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        }
        assertEquals("http://127.0.0.1:" + server.port() + "/", System.getProperty("api.base.url"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setProperty("api.base.url", baseUrl);
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final UserViewModel model = new UserViewModel();

    @Before
    public void oaidProvider() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.meizu.flyme.openidsdk";
        info.packageName = context.getPackageName();
        info.name = FakeOaidProvider.class.getName();
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(FakeOaidProvider.class).create(info);
        // A new device for each test: its OAID is read from the provider, not from the cache.
        oaid = "oaid-" + (++devices);
        PrefsHolder.store.remove("k_d_i_O");
        server.log.clear();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object run(Function2<Object, Object, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }

    private static <T> T posted(androidx.lifecycle.LiveData<T> data) {
        shadowOf(Looper.getMainLooper()).idle();
        return data.getValue();
    }

    @Test
    public void firstStartRegistersAfterARetryAndAgainGetsTheSameSession() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        assertFalse(server.knows(FileKeyHelper.encode(oaid)));
        server.failNext(1);
        // What LoginActivity calls on accepting the agreement: the job runs in the background.
        model.registerIfNeeded(context);
        for (long end = System.currentTimeMillis() + 10_000; events.seen.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        EventBus.getDefault().unregister(events);
        // The first try met a 503, the second (500 ms later) registered the encoded OAID.
        assertEquals(2, server.log.size());
        assertTrue(server.log.get(1).contains("\"device_id\":\"" + FileKeyHelper.encode(oaid) + "\""));
        assertEquals(1, events.seen.size());
        SessionInfo first = events.seen.get(0).session;
        assertNotNull(first.sessionId);
        assertEquals(first.userId, AnalyticsSession.session.userId);
        assertEquals(first.sessionId, AnalyticsSession.session.sessionId);

        run((scope, cont) -> RegisterUserContinuationKt.registerUserContinuation(model, context, (kotlin.coroutines.Continuation) cont));
        BaseResponse<SessionInfo> again = posted(model.getRegisterResult());
        assertEquals(0, again.meta.code);
        assertEquals(first.sessionId, again.data.sessionId);
        assertEquals(first.userId, again.data.userId);
    }

    @Test
    public void unregisterRemovesTheDevice() throws Exception {
        run((scope, cont) -> RegisterUserContinuationKt.registerUserContinuation(model, context, (kotlin.coroutines.Continuation) cont));
        SessionInfo session = posted(model.getRegisterResult()).data;
        String deviceId = FileKeyHelper.encode(oaid);
        assertTrue(server.knows(deviceId));

        run((scope, cont) -> UnregisterUserContinuationKt.unregisterUserContinuation(model, context, session.userId, (kotlin.coroutines.Continuation) cont));
        BaseResponse<Object> result = posted(model.getUnregisterResult());
        assertNull(result.error);
        assertEquals(0, result.meta.code);
        assertEquals(Boolean.TRUE, result.data);
        assertFalse(server.knows(deviceId));

        // Registering again makes a new user.
        run((scope, cont) -> RegisterUserContinuationKt.registerUserContinuation(model, context, (kotlin.coroutines.Continuation) cont));
        assertNotEquals(session.userId, posted(model.getRegisterResult()).data.userId);
    }

    @Test
    public void refusedRequestsCarryTheServersErrorCode() throws Exception {
        // An empty device id is refused.
        BaseResponse<SessionInfo> refused = (BaseResponse<SessionInfo>) run((scope, cont) -> model.requestRegister$demo("", (kotlin.coroutines.Continuation) cont));
        assertNull(refused.error);
        assertEquals(BackendServer.BAD_FIELD, refused.meta.code);
        assertNull(refused.data);
        // Unregistering a user the server does not know is refused too, and nothing is thrown.
        run((scope, cont) -> UnregisterUserContinuationKt.unregisterUserContinuation(model, context, 42L, (kotlin.coroutines.Continuation) cont));
        BaseResponse<Object> unknown = posted(model.getUnregisterResult());
        assertNull(unknown.error);
        assertEquals(BackendServer.UNKNOWN_USER, unknown.meta.code);
        assertEquals(2, server.log.size());
    }
}
