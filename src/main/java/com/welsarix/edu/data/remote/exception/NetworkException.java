/*
 * Unchecked error for a failed API reply, carrying one of the two codes below and the server's
 * message, while the exception message itself stays fixed.
 */
package com.welsarix.edu.data.remote.exception;

public class NetworkException extends RuntimeException {
    public static final int ERROR_RESULT = 1;
    public static final int ERROR_DATA = 2;

    private String mError;
    private int mErrorCode;

    public NetworkException(int errorCode, String error) {
        super("The request is error");
        mError = error;
        mErrorCode = errorCode;
    }

    public String getError() {
        return mError;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
