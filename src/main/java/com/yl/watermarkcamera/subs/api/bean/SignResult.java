/*
 * Models a signing reply as a code, a message and a data block with a cycle-payment flag and an
 * item unit. getData() returns a default block when none is set, so callers never see null.
 */
package com.yl.watermarkcamera.subs.api.bean;

public class SignResult {
    private int code;
    private DataBean data;
    private String msg;

    public static class DataBean {
        private boolean cyclePayment;
        private int itemUnit;

        public int getItemUnit() {
            return this.itemUnit;
        }

        public boolean isCyclePayment() {
            return this.cyclePayment;
        }

        public void setCyclePayment(boolean cyclePayment) {
            this.cyclePayment = cyclePayment;
        }

        public void setItemUnit(int itemUnit) {
            this.itemUnit = itemUnit;
        }
    }

    public int getCode() {
        return this.code;
    }

    public DataBean getData() {
        // A missing data block yields a fresh DataBean that is not stored, giving isCyclePayment()
        // false and getItemUnit() 0.
        DataBean dataBean = this.data;
        return dataBean == null ? new DataBean() : dataBean;
    }

    public String getMsg() {
        return this.msg;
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
}
