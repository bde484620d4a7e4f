// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// an error with LeanCloud's numeric code; toString() carries the code, e.g. "AVException [601] ...".
package com.avos.avoscloud;

public class AVException extends Exception {
    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AVException [" + code + "] " + getMessage();
    }
}
