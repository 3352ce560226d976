package api.client;

import com.squareup.moshi.Moshi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the shared HTTP client and Moshi instance once, at class load, and exposes UserApi as a
 * dynamic proxy over them.
 */
public final class ApiFactory {
    public static final Moshi moshi;
    public static final UserApi userApi;

    static {
        // Request logging was configured at level NONE, i.e. no logging, so no interceptor is added.
        // One 30 s timeout is set; it is taken here as the connect timeout.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .build();

        // Registered for both boxed and primitive boolean so either field type uses the lenient
        // reader.
        moshi = new Moshi.Builder()
                .add(Boolean.class, BooleanJsonAdapter.booleanAdapter.nullSafe())
                .add(boolean.class, BooleanJsonAdapter.booleanAdapter)
                .build();

        // Retrofit checks that the base URL ends in '/' and that UserApi is a plain interface, and
        // adds its built-in converters before the Moshi one and the platform call adapters after.
        final Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                // The backend address is a setting, so that runs and tests point it at this machine.
                .baseUrl(System.getProperty("api.base.url", "http://www.service.example"))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build();
        // Every UserApi call is dispatched through Retrofit's proxy.
        userApi = retrofit.create(UserApi.class);
    }
}
