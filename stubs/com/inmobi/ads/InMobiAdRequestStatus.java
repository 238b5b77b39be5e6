// A plain stand-in for the InMobi SDK's request status, not the SDK: why a stand-in load failed.
package com.inmobi.ads;

import com.inmobi.sdk.InMobiSdk;

public class InMobiAdRequestStatus {

    private final String mMessage;

    private InMobiAdRequestStatus(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    /** Why a load of this placement fails, or null when it succeeds. */
    static InMobiAdRequestStatus check(long placementId) {
        String accountId = InMobiSdk.getAccountId();
        if (accountId == null || accountId.isEmpty()) {
            return new InMobiAdRequestStatus("InMobiSdk.init was given no account id");
        }
        if (placementId <= 0) {
            return new InMobiAdRequestStatus("placement id " + placementId + " is not above 0");
        }
        return null;
    }
}
