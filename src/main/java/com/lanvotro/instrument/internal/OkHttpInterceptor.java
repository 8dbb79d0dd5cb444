/*
 * Lets each OkHttp request proceed unchanged and times it. When recording is on and settings track
 * the URL, it sends a network record built from request and response details. Binary bodies are
 * replaced by a placeholder, and a text body is copied only when capture is allowed for the URL.
 * Failures while recording are logged, and the original response is still returned.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpInterceptor implements Interceptor {

    public OkHttpInterceptor() {
        DebugLogger.reportInfoEvent("okhttp create");
    }

    @NonNull
    @Override
    public final Response intercept(final @NonNull Interceptor.Chain chain) {

        Request request = chain.request();
        // The start time is taken before proceed, so the duration covers the rest of the chain and
        // the network call.
        long t = System.currentTimeMillis();
        String url = null;
        String method = null;
        Response response = chain.proceed(request);
        long time_resp;
        time_resp = System.currentTimeMillis();
        try {
            okhttp3.n0_2 httpUrl = request.a;
            url = httpUrl.i;
            DebugLogger.reportInfoEvent("okhttp " + httpUrl.d);

            method = request.b;
            // The response itself is the default body value; it is replaced by a binary
            // placeholder when the content-type header marks the body as binary.
            Object bodyResponseForRecording = response;
            boolean inlinedBinaryBody = false;
            boolean recognizedBinary = NetworkLogger.isBinaryContentType((List<String>) response.f.f().get("content-type"));
            if (recognizedBinary) {
                bodyResponseForRecording = NetworkLogger.bodyPlaceholder(NetworkLogger.ContentTypeField.BINARY);
                inlinedBinaryBody = true;
            }

            boolean urlTracked = AgentRegistry.getInstance().getSettings().isUrlTracked(url, true);

            if (AgentRegistry.getInstance().isRecording() && urlTracked) {
                ByteIo.ByteBuffer2 downBuf = readBodyCopy(response, inlinedBinaryBody, url);
                NetworkLogger.send(NetworkLogger.buildRecord(url, method, time_resp - t, t, response.d, request, bodyResponseForRecording, downBuf, request.c.f(), response.f.f()));
            }
        } catch (Exception e) {
            DebugLogger.reportInfoEvent("okhttp er="+e);
        }
        return response;
    }

    /**
     * Returns null when there is no body, when it is binary, when capture is off for the URL, or
     * when reading throws. Otherwise it asks the source to buffer up to Integer.MAX_VALUE bytes
     * and returns a clone of that buffer instead of reading from it.
     */
    private static ByteIo.ByteBuffer2 readBodyCopy(final Response response, final boolean isBinary, final String url){

        if (response.g == null || isBinary || !AgentRegistry.getInstance().getSettings().shouldCaptureBody(url)) {
            return null;
        }

        ByteIo.ByteBuffer2 downBuf = null;

        try {
            ByteIo.ByteSource source = response.g.source();
            source.request(Integer.MAX_VALUE);
            ByteIo.ByteBuffer2 responseBytesBuffer = source.getBuffer();
            downBuf = responseBytesBuffer.clone();
        }
        catch (Throwable e) {
            // ignore
        }

        return downBuf;
    }
}
