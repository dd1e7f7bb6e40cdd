/*
 * Immutable pair of an error code and its message, handed to the listeners' onNoAD callbacks;
 * Common.getError builds them.
 */
package com.lorvino.ad;

/**
 * 广告错误：错误码及其说明
 */
public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
