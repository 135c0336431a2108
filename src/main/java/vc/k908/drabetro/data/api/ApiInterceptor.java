/*
 * Rewrites every outgoing OkHttp request before it is sent. It adds the TokenStore access token as
 * an access_token query and api_version=4 unless the URL already holds a version, attaches a
 * client_id header, and then continues the chain with the rebuilt request.
 */
package vc.k908.drabetro.data.api;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vc.k908.drabetro.support.prefs.TokenStore;

public class ApiInterceptor implements Interceptor {

    public ApiInterceptor(TokenStore session) {
        this.session = session;
        // The pattern looks for "api/" plus digits after a word boundary anywhere in the full URL
        // string. So ".../api/4/user/me" counts as versioned and is left alone, while ".../token"
        // does not match and gets "?api_version=4".
        this.versionPattern = Pattern.compile("\\bapi/(\\d+)");
    }

    TokenStore session;
    Pattern versionPattern;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder newUrl = request.url().newBuilder();

        // TextUtils.isEmpty treats null and "" alike, so a missing token adds no parameter.
        if(!TextUtils.isEmpty(session.getAccessToken())) {
            newUrl.addQueryParameter("access_token", session.getAccessToken());
        }

        // The version is only added when the URL has no "api/<number>" segment
        Matcher urlMatcher = versionPattern.matcher(request.url().toString());
        if(!urlMatcher.find()) {
            newUrl.addQueryParameter("api_version", String.valueOf(4));
        }

        HttpUrl newRequest = newUrl.build();
        request = request.newBuilder()
                .addHeader("client_id", "YOUR_CLIENT_ID")
                .url(newRequest)
                .build();
        return chain.proceed(request);
    }
}
