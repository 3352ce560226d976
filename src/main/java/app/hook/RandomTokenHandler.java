package app.hook;

import android.util.Base64;

import app.handler.MethodHandlerBase;

import java.lang.reflect.Method;
import java.security.SecureRandom;

/** Returns a random URL-safe Base64 token of 8 bytes for each call. */
public final class RandomTokenHandler extends MethodHandlerBase {
    public final SecureRandom random = new SecureRandom();

    @Override
    public final Object generateToken(Object m, Method method, Object[] args) {
        byte[] bytes = new byte[8];
        this.random.nextBytes(bytes);
        // Flags 11 are NO_PADDING|NO_WRAP|URL_SAFE (1+2+8), so 8 random bytes always give an
        // 11-character token.
        return Base64.encodeToString(bytes, 11);
    }
}
