// A plain stand-in for the InMobi SDK, not the SDK: it keeps the account id that ad loads check.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {

    public enum LogLevel {
        DEBUG
    }

    private static String sAccountId;

    public static void init(Context context, String accountId) {
        sAccountId = accountId;
    }

    public static void setLogLevel(LogLevel level) {
    }

    public static String getAccountId() {
        return sAccountId;
    }
}
