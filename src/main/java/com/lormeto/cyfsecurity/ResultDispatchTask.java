package com.lormeto.cyfsecurity;

import org.json.JSONObject;

public final class ResultDispatchTask implements Runnable {
    public final ConfigFetcher owner;
    public final JSONObject result;

    static {
        StringDecoder.decodeWithD(376, "");
    }

    public ResultDispatchTask(ConfigFetcher configFetcher, JSONObject jSONObject) {
        this.owner = configFetcher;
        this.result = jSONObject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JSONObject jSONObject = this.result;
        if (jSONObject != null) {
            this.owner.listener.onSuccess(jSONObject);
        } else {
            this.owner.listener.onFinish();
        }
    }
}
