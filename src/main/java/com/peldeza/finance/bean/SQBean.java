/*
 * Holds the response listing people who can be given authorization: result wraps a status string
 * and rows of userid and username pairs. Only the rows are Parcelable, so a chosen person can be
 * passed between screens in an Intent or Bundle. The outer classes are plain holders that are read
 * through their getters only.
 */
package com.peldeza.finance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 可授权人员列表，status "1" 表示今日已授权
 */
public class SQBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Kept as a String, so callers compare it as text rather than as a number.
         */
        private String status;
        private List<RowsBean> rows;

        public String getStatus() {
            return status;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Parcelable {
            private String userid;
            private String username;

            /**
             * Reads userid and then username, the same order writeToParcel writes them. Changing
             * one order without the other swaps the two values.
             */
            protected RowsBean(Parcel in) {
                userid = in.readString();
                username = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(userid);
                dest.writeString(username);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
                @Override
                public RowsBean createFromParcel(Parcel in) {
                    return new RowsBean(in);
                }

                @Override
                public RowsBean[] newArray(int size) {
                    return new RowsBean[size];
                }
            };

            public String getUserid() {
                return userid;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
