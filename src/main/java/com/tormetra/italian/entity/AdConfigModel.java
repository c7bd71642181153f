/*
 * A plain holder for a server reply, with getters and setters for each field: a status code, two
 * integer flags (closeAd, vacation), a message and a string-to-string map. The three constants
 * name the status values 200, 0 and 1.
 */
package com.tormetra.italian.entity;

import java.util.Map;

public class AdConfigModel {
    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;

    private int code;
    private int closeAd;
    private int vacation;
    private String msg;

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    /**
     * Declared after its accessors, which has no effect in Java; getObj returns this same map
     * object.
     */
    private Map<String,String> obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
