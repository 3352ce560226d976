package api.client;

import Ga.A_2;
import Ga.E_2;
import Ga.F_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import qa.r_2;
import qa.u_2;

import y8.D_2;
import y8.z_2;

/**
 * Builds the shared HTTP client and Moshi instance once, at class load, and exposes UserApi as a
 * dynamic proxy over them.
 */
public final class ApiFactory {
    public static final z_2 moshi;
    public static final UserApi userApi;

    static {
        final Aa.a_2 logging = new Aa.a_2();
        logging.c = Aa.a_2.a_3.NONE;

        final u_2.b_2 bulder = new u_2.b_2();
        final TimeUnit unit = TimeUnit.SECONDS;
        // unit is a constant, so this check and the two range checks below never throw: 30 s is
        // 30000 ms, inside 1..Integer.MAX_VALUE.
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        final long timeoutMillis = unit.toMillis(30L);
        if (timeoutMillis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (timeoutMillis == 0L) {
            throw new IllegalArgumentException("timeout too small.");
        }
        // The int cast is lossless only because of the range check above.
        bulder.s = (int) timeoutMillis;
        bulder.d.add(logging);
        final u_2 client = new u_2(bulder);

        final z_2.a_2 moshiBuilder = new z_2.a_2();
        // Registered for both boxed and primitive boolean so either field type uses the lenient
        // reader.
        moshiBuilder.a(Boolean.class, BooleanJsonAdapter.booleanAdapter);
        moshiBuilder.a(boolean.class, BooleanJsonAdapter.booleanAdapter);
        // Inserted at position b, which is then advanced, so later insertions at b land after D_2.
        moshiBuilder.a.add(moshiBuilder.b++, new D_2());
        moshi = new z_2(moshiBuilder);

        final ArrayList converterFactories = new ArrayList<>();
        final ArrayList adapterFactories = new ArrayList<>();

        final r_2.a_2 url = new r_2.a_2();
        url.b(null, "http://www.service.example");
        final r_2 baseUrl = url.a();

        // The last path segment must be empty, so the URL must end in '/'; a host-only URL passes
        // because its path is '/'.
        if (!"".equals(baseUrl.f.get(baseUrl.f.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        converterFactories.add(new Ha.a_2(moshi));

        final Ga.a_2 platform = Ga.z_2.a;
        final Ga.c_2 defaults = Ga.z_2.c;
        final ArrayList callAdapterFactories = new ArrayList<>(adapterFactories);
        final List defaultCallAdapters = defaults.a(platform);
        callAdapterFactories.addAll(defaultCallAdapters);
        final List converterFactories2 = defaults.b();

        // Exact capacity: the leading b_2, the Moshi factory, then the defaults, e.g. 1 + 1 + n
        // entries, kept in that order.
        final int size = converterFactories.size() + 1 + converterFactories2.size();
        final ArrayList converterFactories3 = new ArrayList<>(size);
        converterFactories3.add(new Ga.b_2());
        converterFactories3.addAll(converterFactories);
        converterFactories3.addAll(converterFactories2);
        final List unmodifiableConverters = Collections.unmodifiableList(converterFactories3);

        final List callAdapterFactories2 = Collections.unmodifiableList(callAdapterFactories);

        final int validateEagerly = defaultCallAdapters.size();
        final F_2 retrofit = new F_2(client, baseUrl, unmodifiableConverters, callAdapterFactories2, platform);

        if (!UserApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks UserApi and every super-interface breadth-first; a type parameter anywhere in the
        // chain is rejected before the proxy exists.
        final ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(UserApi.class);
        while (!check.isEmpty()) {
            final Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != UserApi.class) {
                    message.append(" which is an interface of ");
                    message.append(UserApi.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(check, candidate.getInterfaces());
        }
        // Only when retrofit.g is set, each declared method that is not static, not synthetic and
        // not accepted by platform2.c is passed to retrofit.b during class init.
        if (retrofit.g) {
            final A_2 platform2 = Ga.z_2.b;
            for (Method method : UserApi.class.getDeclaredMethods()) {
                if (!platform2.c(method)
                        && !Modifier.isStatic(method.getModifiers())
                        && !method.isSynthetic()) {
                    retrofit.b(method);
                }
            }
        }
        // Every UserApi call is dispatched through E_2 with this retrofit instance.
        userApi = (UserApi) Proxy.newProxyInstance(
                UserApi.class.getClassLoader(),
                new Class[]{UserApi.class},
                new E_2(retrofit));
    }
}
