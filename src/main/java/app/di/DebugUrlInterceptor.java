package app.di;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Sends the app's requests to another back end when the base-URL setting is given: the system
 * property {@code telneto.api.url} (e.g. {@code http://127.0.0.1:8080}). Scheme, host and port are
 * taken from it; the path and query stay as the service built them. Without the setting requests
 * go where the services point.
 */
public final class DebugUrlInterceptor implements Interceptor {

    public static final String BASE_URL_SETTING = "telneto.api.url";

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty(BASE_URL_SETTING);
        HttpUrl base = setting == null || setting.isEmpty() ? null : HttpUrl.parse(setting);
        if (base == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
