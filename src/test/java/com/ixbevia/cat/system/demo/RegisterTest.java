package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
    private static BackendServer server;
    private static String baseUrl;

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
        // A new device for each test: its OAID is read from the provider, not from the cache.
        oaid = Screens.openIdService(context);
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

    /** The settings page's entry, shown once registered, unregisters the device: the server forgets it and the stored session goes. */
    @Test
    public void unregisterFromTheSettingsPageRemovesTheDevice() throws Exception {
        // The main screen (its settings page among its pages) is made before registration ends.
        com.ixbevia.cat.system.demo.ui.act.MainActivity main = Robolectric.buildActivity(com.ixbevia.cat.system.demo.ui.act.MainActivity.class).setup().get();
        run((scope, cont) -> RegisterUserContinuationKt.registerUserContinuation(model, context, (kotlin.coroutines.Continuation) cont));
        SessionInfo session = posted(model.getRegisterResult()).data;
        String deviceId = FileKeyHelper.encode(oaid);
        assertTrue(server.knows(deviceId) && AnalyticsSession.isLoggedIn());

        main.getBinding().tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View entry = Screens.find(main, main.getString(R.string.settings_unregister));
        entry.performClick();
        for (long end = System.currentTimeMillis() + 10_000; server.knows(deviceId) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertFalse(server.knows(deviceId));
        // The answer reaches the page on the main thread a moment after the server has it.
        for (long end = System.currentTimeMillis() + 10_000; AnalyticsSession.isLoggedIn() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(AnalyticsSession.isLoggedIn());
        assertNull(PrefsHolder.store.getString("session_id", null));
        assertEquals(android.view.View.GONE, entry.getVisibility());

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
