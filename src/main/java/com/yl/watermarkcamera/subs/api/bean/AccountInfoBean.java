/*
 * Models an account-info reply as a code, a message and a nested data block. The data block holds
 * VIP and cycle-payment flags, an optional Alipay account and a purchased-item record. The item
 * record holds its id, title, period, unit, purchased days, expiry and a first-period flag. The
 * getters for the two nested objects never return null, so callers can chain through them without
 * checks.
 */
package com.yl.watermarkcamera.subs.api.bean;

public class AccountInfoBean {
    private int code;
    private DataBean data;
    private String msg;

    /**
     * Alipay account details; it has no null fallback, so getAlipayAccount() can return null.
     */
    public static class AlipayAccountBean {
        private String avatar;
        private String id;
        private String name;

        public String getAvatar() {
            return this.avatar;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * Flags and nested objects of the reply; the booleans default to false when unset.
     */
    public static class DataBean {
        private AlipayAccountBean alipayAccount;
        private boolean cyclePayment;
        private ItemBean item;
        private boolean vipFlag;

        public AlipayAccountBean getAlipayAccount() {
            return this.alipayAccount;
        }

        public ItemBean getItem() {
            ItemBean itemBean = this.item;
            // A missing item yields a fresh default ItemBean that is not stored, so setters called
            // on it are lost. Example: with item unset, getItem().getId() is 0 and getTitle() is
            // null.
            return itemBean == null ? new ItemBean() : itemBean;
        }

        public boolean isCyclePayment() {
            return this.cyclePayment;
        }

        public boolean isVipFlag() {
            return this.vipFlag;
        }

        public void setAlipayAccount(AlipayAccountBean alipayAccountBean) {
            this.alipayAccount = alipayAccountBean;
        }

        public void setCyclePayment(boolean cyclePayment) {
            this.cyclePayment = cyclePayment;
        }

        public void setItem(ItemBean itemBean) {
            this.item = itemBean;
        }

        public void setVipFlag(boolean vipFlag) {
            this.vipFlag = vipFlag;
        }
    }

    /**
     * Purchased-item record; the numeric fields default to 0 when unset.
     */
    public static class ItemBean {
        /**
         * Kept as long while the other numbers here are int.
         */
        private long expireTime;
        private int id;
        private boolean inFirstPeriod;
        private int period;
        private int purchasedDays;
        private String title;
        private int unit;

        public long getExpireTime() {
            return this.expireTime;
        }

        public int getId() {
            return this.id;
        }

        public int getPeriod() {
            return this.period;
        }

        public int getPurchasedDays() {
            return this.purchasedDays;
        }

        public String getTitle() {
            return this.title;
        }

        public int getUnit() {
            return this.unit;
        }

        public boolean isInFirstPeriod() {
            return this.inFirstPeriod;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInFirstPeriod(boolean inFirstPeriod) {
            this.inFirstPeriod = inFirstPeriod;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setPurchasedDays(int purchasedDays) {
            this.purchasedDays = purchasedDays;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }

    public int getCode() {
        return this.code;
    }

    public DataBean getData() {
        DataBean dataBean = this.data;
        // A missing data block yields a fresh DataBean that is not stored, so
        // getData().isVipFlag() is false and a later setVipFlag on that object does not reach this
        // bean.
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
