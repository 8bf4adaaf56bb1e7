/*
 * Mutable pair of strings posted as an event; the sign-in tests read state as a result code, and
 * code as the returned code.
 */
package com.welvenix.main.bean;

public class MessageEvent {

    private String state;
    private String code;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
