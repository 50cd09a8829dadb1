/*
 * Models a product-list reply whose data block holds the purchasable items and a selected-item
 * index, all Parcelable so the list can be passed between Android components. The data block
 * filters the items by their unit value. getShowItems builds a display list that collapses every
 * unit-5 item into one slot chosen by VIP state, and getWeekItem picks the first unit-2 item. Each
 * item formats its prices through PriceFormatter, and getPriceString prefers a positive experience
 * price over the discount price. Every Parcel constructor reads fields in the exact order the
 * matching writeToParcel writes them.
 */
package com.yl.watermarkcamera.subs.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yl.watermarkcamera.PriceFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiProductBean implements Parcelable {
    public static final Parcelable.Creator<MultiProductBean> CREATOR = new Parcelable.Creator<MultiProductBean>(){

        @Override
        public MultiProductBean createFromParcel(Parcel parcel) {
            return new MultiProductBean(parcel);
        }

        @Override
        public MultiProductBean[] newArray(int size) {
            return new MultiProductBean[size];
        }
    };

    private int code;
    private DataBean data;
    private String msg;

    /**
     * Item list plus a selected index; the helpers below re-scan the list on every call and keep
     * no cache.
     */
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

        private List<ItemBean> items;
        /**
         * Starts at -1 until setSelectedItem is called or a parcel restores it.
         */
        private int selectedItem = -1;

        public DataBean() { }

        public List<ItemBean> getItems() {
            List<ItemBean> list = this.items;
            // A null list yields a fresh empty list that is not stored, so adding to the returned
            // list has no effect on this bean.
            return list == null ? new ArrayList<>() : list;
        }

        /**
         * Searches only the unit-5 items for a matching id and returns null when none matches,
         * including when there are no unit-5 items.
         */
        public ItemBean getLifeLongItem(int id) {
            List<ItemBean> lifeLongItems = getLifeLongItems();
            Iterator<ItemBean> it = lifeLongItems.iterator();
            while (it.hasNext()) {
                ItemBean item = it.next();
                if (item.getId() == id) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Builds a new list on each call, keeping the unit-5 items in their original order.
         */
        public List<ItemBean> getLifeLongItems() {
            ArrayList<ItemBean> list = new ArrayList<>();
            Iterator<ItemBean> it = getItems().iterator();
            while (it.hasNext()) {
                ItemBean next = it.next();
                if (next.getUnit() == 5) {
                    list.add(next);
                }
            }
            return list;
        }

        public int getSelectedItem() {
            return this.selectedItem;
        }

        /**
         * Keeps every non-unit-5 item in place and puts one chosen unit-5 item where the first
         * unit-5 item stood. Example: items with units 2, 5 (id 104), 5 (id 105), 3 and isVip true
         * give [unit 2, id 105, unit 3]. If the chosen id is absent, that slot holds null.
         */
        public List<ItemBean> getShowItems(boolean isVip) {
            boolean added = false;
            ArrayList<ItemBean> list = new ArrayList<>();
            for (ItemBean item : getItems()) {
                if (item.getUnit() != 5) {
                    list.add(item);
                } else if (!added) {
                    // VIP looks up id 105 and non-VIP looks up id 104.
                    list.add(isVip ? getLifeLongItem(105) : getLifeLongItem(104));
                    added = true;
                }
            }
            return list;
        }

        /**
         * Returns the first unit-2 item in list order, or null when there is none.
         */
        public ItemBean getWeekItem() {
            Iterator<ItemBean> it = getItems().iterator();
            while (it.hasNext()) {
                ItemBean item = it.next();
                if (item.getUnit() == 2) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Returns false for an empty list, otherwise true only when the first item's unit is not
         * 5. Example: units [3, 5] give true and [5, 3] give false.
         */
        public boolean isCommonFirst() {
            if (getItems().isEmpty()) {
                return false;
            }
            return getItems().get(0).getUnit() != 5;
        }

        public void setItems(List<ItemBean> items) {
            this.items = items;
        }

        public void setSelectedItem(int selectedItem) {
            this.selectedItem = selectedItem;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel parcel, int flags) {
            // Items are written before the index, and the Parcel constructor reads them back in
            // that same order.
            parcel.writeTypedList(this.items);
            parcel.writeInt(this.selectedItem);
        }

        public DataBean(Parcel parcel) {
            // A list written as null comes back as null, which getItems() still covers.
            this.items = parcel.createTypedArrayList(ItemBean.CREATOR);
            this.selectedItem = parcel.readInt();
        }
    }

    /**
     * Holds a period, price and unit; unlike experienceGoodsBean, it is not Parcelable.
     */
    public static class FirstPeriodBean {
        private int period;
        private int price;
        private int unit;

        public int getPeriod() {
            return this.period;
        }

        public int getPrice() {
            return this.price;
        }

        public int getUnit() {
            return this.unit;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }
    /**
     * One purchasable product. Prices are ints and are turned into display text only through
     * PriceFormatter.
     */
    public static class ItemBean implements Parcelable {
        public static final Parcelable.Creator<ItemBean> CREATOR = new Parcelable.Creator<ItemBean>(){

            @Override
            public ItemBean createFromParcel(Parcel parcel) {
                return new ItemBean(parcel);
            }

            @Override
            public ItemBean[] newArray(int size) {
                return new ItemBean[size];
            }
        };

        private String copyWriting;
        private String cornerMark;
        private String desc;
        private int discountPrice;
        private experienceGoodsBean experienceGoods;
        private int id;
        private String intro;
        private int originalPrice;
        private int period;
        private String priceFormat;
        private String title;
        private int unit;

        /**
         * Experience offer attached to an item; a positive price here replaces the discount price
         * in getPriceString.
         */
        public static class experienceGoodsBean implements Parcelable {
            public static final Parcelable.Creator<experienceGoodsBean> CREATOR = new Parcelable.Creator<experienceGoodsBean>(){

                @Override
                public experienceGoodsBean createFromParcel(Parcel parcel) {
                    return new experienceGoodsBean(parcel);
                }

                @Override
                public experienceGoodsBean[] newArray(int size) {
                    return new experienceGoodsBean[size];
                }
            };

            private int period;
            private int price;
            private int unit;

            @Override
            public int describeContents() {
                return 0;
            }

            public int getPeriod() {
                return this.period;
            }

            public int getPrice() {
                return this.price;
            }

            public int getUnit() {
                return this.unit;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setUnit(int unit) {
                this.unit = unit;
            }

            @Override
            public void writeToParcel(@NonNull Parcel parcel, int flags) {
                // Written as price, period, unit, which differs from the field declaration order;
                // the Parcel constructor reads back in this same order.
                parcel.writeInt(this.price);
                parcel.writeInt(this.period);
                parcel.writeInt(this.unit);
            }

            public experienceGoodsBean(Parcel parcel) {
                this.price = parcel.readInt();
                this.period = parcel.readInt();
                this.unit = parcel.readInt();
            }
        }

        /**
         * Twelve reads in the exact sequence writeToParcel uses: id, title, period, unit, the two
         * prices, the five strings, then experienceGoods. Reordering either side shifts every
         * later field.
         */
        public ItemBean(Parcel parcel) {
            this.id = parcel.readInt();
            this.title = parcel.readString();
            this.period = parcel.readInt();
            this.unit = parcel.readInt();
            this.originalPrice = parcel.readInt();
            this.discountPrice = parcel.readInt();
            this.cornerMark = parcel.readString();
            this.desc = parcel.readString();
            this.copyWriting = parcel.readString();
            this.priceFormat = parcel.readString();
            this.intro = parcel.readString();
            this.experienceGoods = parcel.readParcelable(experienceGoodsBean.class.getClassLoader());
        }

        public String getCopyWriting() {
            return this.copyWriting;
        }

        public String getCornerMark() {
            return this.cornerMark;
        }

        public String getDesc() {
            return this.desc;
        }

        public int getDiscountPrice() {
            return this.discountPrice;
        }

        public String getDiscountPriceString() {
            // Formats the raw discount price; unlike getPriceString, it ignores any experience
            // price.
            return PriceFormatter.formatPrice(getDiscountPrice());
        }

        public experienceGoodsBean getExperienceGoods() {
            return this.experienceGoods;
        }

        public int getId() {
            return this.id;
        }

        public String getIntro() {
            return this.intro;
        }

        public String getOriginPriceString() {
            return PriceFormatter.formatPrice(getOriginalPrice());
        }

        public int getOriginalPrice() {
            return this.originalPrice;
        }

        public int getPeriod() {
            return this.period;
        }

        public String getPriceFormat() {
            return this.priceFormat;
        }

        public String getPriceString() {
            // Uses the experience price only when experienceGoods exists and its price is above 0,
            // otherwise the discount price. Example: discount 1800 with experience price 100
            // formats 100; with experience price 0 it formats 1800.
            return PriceFormatter.formatPrice((getExperienceGoods() == null || getExperienceGoods().price <= 0) ? this.discountPrice : getExperienceGoods().price);
        }

        public String getTitle() {
            return this.title;
        }

        public int getUnit() {
            return this.unit;
        }

        public void setCopyWriting(String copyWriting) {
            this.copyWriting = copyWriting;
        }

        public void setCornerMark(String cornerMark) {
            this.cornerMark = cornerMark;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setExperienceGoods(experienceGoodsBean experienceGoods) {
            this.experienceGoods = experienceGoods;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setPriceFormat(String priceFormat) {
            this.priceFormat = priceFormat;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel parcel, int flags) {
            parcel.writeInt(this.id);
            parcel.writeString(this.title);
            parcel.writeInt(this.period);
            parcel.writeInt(this.unit);
            parcel.writeInt(this.originalPrice);
            parcel.writeInt(this.discountPrice);
            parcel.writeString(this.cornerMark);
            parcel.writeString(this.desc);
            parcel.writeString(this.copyWriting);
            parcel.writeString(this.priceFormat);
            parcel.writeString(this.intro);
            parcel.writeParcelable(this.experienceGoods, flags);
        }
    }

    /**
     * Reads code, msg and data in the order writeToParcel writes them.
     */
    public MultiProductBean(Parcel parcel) {
        this.code = parcel.readInt();
        this.msg = parcel.readString();
        this.data = parcel.readParcelable(DataBean.class.getClassLoader());
    }

    public int getCode() {
        return this.code;
    }

    public DataBean getData() {
        DataBean dataBean = this.data;
        // A missing data block yields a fresh DataBean that is not stored, so getData().getItems()
        // gives an empty list and getSelectedItem() gives -1.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeInt(this.code);
        parcel.writeString(this.msg);
        parcel.writeParcelable(this.data, flags);
    }
}
