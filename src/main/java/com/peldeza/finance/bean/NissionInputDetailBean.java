/*
 * Read-only title, date and list of tag strings; tags is null when absent, so check before
 * looping.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 业绩录入详情
 */
public class NissionInputDetailBean {
    private String title;
    private List<String> tags;
    private String date;

    public String getTitle() {
        return title;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getDate() {
        return date;
    }
}
