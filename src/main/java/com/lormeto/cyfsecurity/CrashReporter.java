package com.lormeto.cyfsecurity;

import android.util.Log;

/**
 * Appends the escaped, truncated stack traces of caught exceptions to a shared
 * log string, as long as that string stays below a length limit.
 */
public class CrashReporter {

    static {
        StringDecoder.decodeWithA(239, "");
        int code = IntegrityChecker.codeR;
        int low = 0xffff & code;
        StringDecoder.decodeWithD((low | 0xffff9d09) + (~low | 0x62f6) - ~(low | 0x62f6) * 2 - (code & 0x62f6) * 2, "");
    }

    public static void logException(Exception e){
        try{
            if(SharedPreferencesUtil.getPrefix().length() < (0x92b1 ^ 65535 - (IntegrityChecker.codeX >>> 16 | 0xffff) + (IntegrityChecker.codeX >>> 16))) {
                StringBuilder builder = new StringBuilder().append(SharedPreferencesUtil.getPrefix()).append("");
                String stackTrace = Log.getStackTraceString(e);
                // Only the first 500 characters of the stack trace are kept.
                String data = builder.append(HashUtil.escapeString(stackTrace != null && stackTrace.length() > 500
                        ? stackTrace.substring(0, 500) : stackTrace)).toString();

                synchronized (SharedPreferencesUtil.class) {
                    SharedPreferencesUtil.prefix = data == null ? "" : data;
                }
            }
        }catch (Exception ex){

        }
    }
}
