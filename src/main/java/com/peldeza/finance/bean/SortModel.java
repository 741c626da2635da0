/*
 * List item grouped by the letter in sortLetters. Unlike the response holders, every field has a
 * setter, so items are built and filled in code. Serializable, so an item can travel in an Intent
 * extra.
 */
package com.peldeza.finance.bean;

import java.io.Serializable;

/**
 * 按拼音首字母排序的列表项
 */
public class SortModel implements Serializable {
    private String id;
    private String name;
    /**
     * Set on its own and never derived from name here, so a caller that changes name must update
     * this too.
     */
    private String sortLetters;
    /**
     * UI selection flag; it starts as false.
     */
    private boolean checked;
    private String mobile;
    private String gift;
    private String intime;
    private String photoid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getPhotoid() {
        return photoid;
    }

    public void setPhotoid(String photoid) {
        this.photoid = photoid;
    }
}
