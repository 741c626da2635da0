/*
 * Carries the id and name the sender sets; both are null until set.
 */
package com.peldeza.finance.event;

/**
 * 选中的授权人员
 */
public class SqEvent {
    private String id;
    private String name;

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
}
