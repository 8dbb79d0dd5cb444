package com.lormeto.cyfsecurity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public final class ConfigFetchTask implements Runnable {
    public static final String errorPrefix;
    public static final String headerName;
    public static final String logTag;
    public static final String parseErrorPrefix;
    public static final String requestMethod;
    public final ConfigFetcher callback;
    public final URL url;

    static {
        int code = IntegrityChecker.codeK0;
        int code2 = IntegrityChecker.codeM0;
        logTag = StringDecoder.decodeWithA(((code >>> 16) & 65535) ^ 39612, "");
        errorPrefix = StringDecoder.decodeWithD(((code2 >>> 16) & 65535) ^ 41921, "");
        requestMethod = StringDecoder.decodeWithB(704, "");
        int code3 = IntegrityChecker.codeC0;
        parseErrorPrefix = StringDecoder.decodeWithC(((code3 >>> 16) & 65535) ^ 37417, "");
        int code4 = IntegrityChecker.codeH;
        headerName = StringDecoder.decodeWithA(((code4 >>> 16) & 65535) ^ 36279, "");
    }

    public ConfigFetchTask(ConfigFetcher callback, URL url) {
        this.callback = callback;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConfigFetcher callback = this.callback;
        HttpURLConnection connection = null;
        JSONObject object = null;
        boolean completed = false;
        try {
            connection = (HttpURLConnection) this.url.openConnection();
            connection.setReadTimeout((IntegrityChecker.codeO & 65535) ^ 22462);
            connection.setConnectTimeout(((IntegrityChecker.codeLowerW >>> 16) & 65535) ^ 21496);
            connection.setRequestMethod(requestMethod);
            connection.setUseCaches(false);
            connection.setRequestProperty(headerName, RequestInfo.headerValue());
            if (connection.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    buffer.append(line);
                }
                reader.close();
                object = new JSONObject(buffer.toString());
            }
            completed = true;
        } catch (JSONException e) {
            Logger2.error(logTag, parseErrorPrefix + e.toString());
        } catch (Exception e) {
            Logger2.error(logTag, errorPrefix + e.toString());
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Failures, including thrown errors, report an empty result.
            if (!completed) {
                callback.postResult(null);
            }
        }
        if (completed) {
            callback.postResult(object);
        }
    }
}
