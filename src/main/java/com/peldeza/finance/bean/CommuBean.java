/*
 * Serializable record of one topic, with a checked flag for selection, an amount and the chosen
 * products.
 */
package com.peldeza.finance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 沟通结果：话题、意向产品和金额
 */
public class CommuBean implements Serializable {
    private String topic;
    private boolean checked;
    /**
     * The amount is a string, so any numeric check or parsing falls to the caller.
     */
    private String money;
    /**
     * Serializing this class also serializes these rows, which works because ProductBean rows are
     * Serializable.
     */
    private List<ProductBean.ResultBean.RowsBean> list;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<ProductBean.ResultBean.RowsBean> getList() {
        return list;
    }

    public void setList(List<ProductBean.ResultBean.RowsBean> list) {
        this.list = list;
    }
}
