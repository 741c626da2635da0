/*
 * A SparseArray that also implements Parcelable, so it can be passed where a Parcelable is
 * expected. writeToParcel writes nothing and the Parcel constructor reads nothing, so an instance
 * created from a parcel holds no entries.
 */
package com.peldeza.finance.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class SparseParcelableArray<E> extends SparseArray<E> implements Parcelable {

    public SparseParcelableArray() {

    }

    public SparseParcelableArray(Parcel in) {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR field. newArray returns an array
     * of the given size filled with nulls.
     */
    public static final Creator<SparseParcelableArray> CREATOR = new Creator<SparseParcelableArray>() {
        @Override
        public SparseParcelableArray createFromParcel(Parcel in) {
            return new SparseParcelableArray(in);
        }

        @Override
        public SparseParcelableArray[] newArray(int size) {
            return new SparseParcelableArray[size];
        }
    };
}
