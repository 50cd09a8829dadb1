/*
 * Models a config reply as a code, a message and a data block carrying a free-times count, and
 * makes the reply and its data block Parcelable so they can be passed between Android components.
 * isSucceed() treats only code 200 as success, and getData() falls back to a default block when
 * none is set.
 */
package com.yl.watermarkcamera.subs.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ConfigBean implements Parcelable {
    /**
     * Rebuilds a ConfigBean through its Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<ConfigBean> CREATOR = new Parcelable.Creator<ConfigBean>(){

        @Override
        public ConfigBean createFromParcel(Parcel parcel) {
            return new ConfigBean(parcel);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };

    private int code;
    private DataBean data;
    private String msg;

    public static class DataBean implements Parcelable {
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>(){

            @Override
            public DataBean createFromParcel(Parcel parcel) {
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * The default of 3 applies only to beans made with the no-arg constructor; the Parcel
         * constructor overwrites it with the stored value.
         */
        private int freeTimes = 3;

        public DataBean() { }

        public int getFreeTimes() {
            return this.freeTimes;
        }

        public void setFreeTimes(int freeTimes) {
            this.freeTimes = freeTimes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel parcel, int flags) {
            parcel.writeInt(freeTimes);
        }

        public DataBean(Parcel parcel) {
            this.freeTimes = parcel.readInt();
        }
    }

    /**
     * The read order (int code, string msg, then the data parcelable) must match writeToParcel
     * exactly, or every later field is read from the wrong bytes.
     */
    public ConfigBean(Parcel parcel) {
        this.code = parcel.readInt();
        this.msg = parcel.readString();
        this.data = parcel.readParcelable(DataBean.class.getClassLoader());
    }

    public int getCode() {
        return this.code;
    }

    public DataBean getData() {
        DataBean dataBean = this.data;
        // With no data block, a fresh DataBean is returned but not stored, so
        // getData().getFreeTimes() gives 3.
        return dataBean == null ? new DataBean() : dataBean;
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean isSucceed() {
        // Example: code 200 gives true, while 0 (the unset default) or any other code gives false.
        return 200 == this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.code);
        parcel.writeString(this.msg);
        parcel.writeParcelable(this.data, flags);
    }
}
