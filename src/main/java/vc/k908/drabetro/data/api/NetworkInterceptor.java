/*
 * OkHttp interceptor that stops a call before any network work when AndroidUtils.isOnline()
 * returns false, and otherwise forwards the request unchanged.
 */
package vc.k908.drabetro.data.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import vc.k908.drabetro.support.util.AndroidUtils;

public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!AndroidUtils.isOnline()) {
            // The exception carries no message, so callers cannot tell it apart from other I/O
            // failures by its text.
            throw new IOException();
        }
        Request request = chain.request();
        return chain.proceed(request);
    }
}
