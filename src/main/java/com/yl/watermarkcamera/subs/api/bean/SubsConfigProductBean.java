/*
 * Holds the product-page configuration reply: a status code, a message, and a DataBean. The
 * DataBean says whether the page uses the single or multi layout, gives the user's agreement
 * status and, for multi, carries the multi-product content. Both the outer bean and DataBean are
 * Parcelable, so they can be passed between Android components. Each Parcel constructor reads
 * fields in exactly the order its writeToParcel writes them. getData never returns null, so
 * callers can chain into isTypeSingle without a null check.
 */
package com.yl.watermarkcamera.subs.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SubsConfigProductBean implements Parcelable {

    /**
     * 返回状态码
     */
    private int code;
    /**
     * 返回消息
     */
    private String msg;

    public static final String TYPE_SINGLE = "single";
    public static final String TYPE_MULTI = "multi";

    public static final int GOODS_ID_368 = 104;
    public static final int GOODS_ID_168 = 105;
    public static final int GOODS_ID_158 = 106;

    /**
     * goodsPageType 商品页面布局类型 single/multi
     * multiContent 购买多商品布局时需要展示的内容
     */
    private DataBean data;

    /**
     * Reads code, msg, then data, mirroring writeToParcel; changing the order on only one side
     * corrupts every field read after the change.
     */
    public SubsConfigProductBean(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * 商品页面配置信息包含
     *  1：商品页面布局类型：single/multi
     *  2：multi时需要的商品信息和呈现样式
     */
    public static class DataBean implements Parcelable {
        /**
         * 商品页面类型 single multi
         */
        private String goodsPageType;
        /**
         * 用户权益状态
         */
        private boolean agreementStatus;
        /**
         * 多商品时，需要的商品信息和呈现样式
         */
        private MultiProductBean.DataBean multiContent;

        /**
         * Calling equals on the constant keeps this null-safe: a null page type, or "multi", gives
         * false.
         */
        public boolean isTypeSingle() {
            return TYPE_SINGLE.equals(getGoodsPageType());
        }

        public String getGoodsPageType() {
            return goodsPageType;
        }

        public MultiProductBean.DataBean getMultiContent() {
            return multiContent;
        }

        public boolean isAgreementStatus() {
            return agreementStatus;
        }

        public void setGoodsPageType(String goodsPageType) {
            this.goodsPageType = goodsPageType;
        }

        public void setAgreementStatus(boolean agreementStatus) {
            this.agreementStatus = agreementStatus;
        }

        public void setMultiContent(MultiProductBean.DataBean multiContent) {
            this.multiContent = multiContent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(this.goodsPageType);
            // The flag travels as a byte, 1 for true and 0 for false, and the Parcel constructor
            // treats any nonzero byte as true.
            dest.writeByte(this.agreementStatus ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.multiContent, flags);
        }

        public DataBean() {
        }

        public DataBean(Parcel in) {
            this.goodsPageType = in.readString();
            this.agreementStatus = in.readByte() != 0;
            // multiContent may be null; readParcelable gives back null for the null that
            // writeParcelable wrote.
            this.multiContent = in.readParcelable(MultiProductBean.DataBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        // A missing data yields a new empty DataBean that is not stored, so its type is null,
        // isTypeSingle is false, and setters called on it do not change this bean.
        return data == null ? new DataBean() : data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeParcelable(this.data, flags);
    }


    public static final Creator<SubsConfigProductBean> CREATOR = new Creator<SubsConfigProductBean>() {
        @Override
        public SubsConfigProductBean createFromParcel(Parcel source) {
            return new SubsConfigProductBean(source);
        }

        @Override
        public SubsConfigProductBean[] newArray(int size) {
            return new SubsConfigProductBean[size];
        }
    };
}
