// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk.ad;

public class ZjAdError {
    private final int errorCode;
    private final String errorMsg;

    public ZjAdError(int code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
