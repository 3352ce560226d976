/*
 * Declares the two user endpoints that ApiFactory turns into a Retrofit proxy. Each posts a JSON
 * body with request_time and request_sign headers and is a suspend function seen from Java, so it
 * returns Object and the parsed RootJson reaches the Continuation.
 */
package api.client;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import app.network.model.RegisterUserRequest;
import app.network.model.RootJson;
import app.network.model.UnregisterUserRequest;
import user.SessionInfo;

public interface UserApi {

    @POST("/user/register")
    Object register(@Body RegisterUserRequest model, @Header("request_time") long time, @Header("request_sign") String sign, kotlin.coroutines.Continuation<? super RootJson<SessionInfo>> continuation);

    @POST("/user/unregister")
    Object unregister(@Body UnregisterUserRequest model, @Header("request_time") long time, @Header("request_sign") String sign, kotlin.coroutines.Continuation<? super RootJson<Boolean>> continuation);

}
