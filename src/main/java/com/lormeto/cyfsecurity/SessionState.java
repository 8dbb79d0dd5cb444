package com.lormeto.cyfsecurity;

public class SessionState {
    public static long lastTimestamp = 0;
    public static int lastIndex = -1;
    public static long totalDuration = 0;
    public static int sessionStatus = 0;
    public static long startTimeMillis = System.currentTimeMillis();
    public static int lastStatus = 0;
    public static final String sessionTag = StringDecoder.d(0x1e7, "");
    public static final String eventTag = StringDecoder.c(0x202, "");

    static {
        StringDecoder.a(0x203, "");
    }
}
