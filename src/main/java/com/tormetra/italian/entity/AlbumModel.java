/*
 * Holds one phrase or category row read from the database: the row id _id, the group id cid, the
 * zh text and the en text, which LanguageDataManager fills from the it column. It also holds
 * isfavorite, where 1 marks a collected item and 0 an uncollected one.
 */
package com.tormetra.italian.entity;

import java.io.Serializable;

public class AlbumModel implements Serializable {
    private int _id;
    private int cid;
    private String url;
    private String en;
    private String zh;
    private int isfavorite;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public int getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(int isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
