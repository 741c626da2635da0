/*
 * Parses a daily task list reply into result.rows. Each row is Parcelable, so it can be passed
 * between Android components. state, excuse and failreason are the only fields that can change
 * after parsing, through their setters.
 */
package com.peldeza.finance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 日常任务列表，state: "0" 异常 "1" 正常 "2" 暂停 "3" 延期 "4" 完成
 */
public class RsrbBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Parcelable {
            private String id;
            /**
             * State code kept as a string. setState takes any value, with no check against the
             * listed codes.
             */
            private String state;
            private String taskname;
            private String creatdate;
            private String predicttime;
            private String taskmakername;
            private String content;
            private String excuse;
            private String failreason;

            /**
             * Reads fields in exactly the order writeToParcel writes them. A Parcel has no keys,
             * so adding, removing or reordering a field on one side only shifts every later value
             * into the wrong field.
             */
            protected RowsBean(Parcel in) {
                id = in.readString();
                state = in.readString();
                taskname = in.readString();
                creatdate = in.readString();
                predicttime = in.readString();
                taskmakername = in.readString();
                content = in.readString();
                excuse = in.readString();
                failreason = in.readString();
            }

            /**
             * writeString accepts null, so fields missing from the reply come back as null after
             * unparceling.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(state);
                dest.writeString(taskname);
                dest.writeString(creatdate);
                dest.writeString(predicttime);
                dest.writeString(taskmakername);
                dest.writeString(content);
                dest.writeString(excuse);
                dest.writeString(failreason);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks this field up by the name CREATOR when unparceling, so it must stay
             * public static final under that name.
             */
            public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
                @Override
                public RowsBean createFromParcel(Parcel in) {
                    return new RowsBean(in);
                }

                @Override
                public RowsBean[] newArray(int size) {
                    // Returns an array of nulls for the framework to fill.
                    return new RowsBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public String getState() {
                return state;
            }

            /**
             * Lets a row change status locally without reloading the list.
             */
            public void setState(String state) {
                this.state = state;
            }

            public String getTaskname() {
                return taskname;
            }

            public String getCreatdate() {
                return creatdate;
            }

            public String getPredicttime() {
                return predicttime;
            }

            public String getTaskmakername() {
                return taskmakername;
            }

            public String getContent() {
                return content;
            }

            public String getExcuse() {
                return excuse;
            }

            /**
             * The excuse text can be replaced after parsing, and the Parcel keeps the new value
             * because it writes the current field.
             */
            public void setExcuse(String excuse) {
                this.excuse = excuse;
            }

            public String getFailreason() {
                return failreason;
            }

            /**
             * Replaceable after parsing, like excuse.
             */
            public void setFailreason(String failreason) {
                this.failreason = failreason;
            }
        }
    }
}
