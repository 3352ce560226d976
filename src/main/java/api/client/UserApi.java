package api.client;

import Ia.i_2;
import Ia.o_2;

import app.network.model.RegisterUserRequest;
import app.network.model.RootJson;
import app.network.model.UnregisterUserRequest;
import app.network.result.RegisterResult;

/**
 * Both calls carry a request_time and request_sign pair with the model; the final continuation
 * parameter receives the RootJson result.
 */
public interface UserApi {

    @o_2("/user/register")
    Object register(@Ia.a_2 RegisterUserRequest model, @i_2("request_time") long time, @i_2("request_sign") String sign, O9.d_2<? super RootJson<RegisterResult>> continuation);

    @o_2("/user/unregister")
    Object unregister(@Ia.a_2 UnregisterUserRequest model, @i_2("request_time") long time, @i_2("request_sign") String sign, O9.d_2<? super RootJson<Boolean>> continuation);

}
