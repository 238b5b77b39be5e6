/*
 * Error codes passed to interstitial failure callbacks; it holds one base error.
 */
package com.privotec.publishingsdk.core;

public enum PublishingSDKErrors {
    PSDK_CORE_BASE_ERROR
}
