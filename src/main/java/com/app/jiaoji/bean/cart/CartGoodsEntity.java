package com.app.jiaoji.bean.cart;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class CartGoodsEntity {
    @Id(autoincrement = true)
    private Long key;

    private String goodOwnId;

    private String goodOwnName;

    private int goodOwnType;

    private String goodId;

    private String goodName;

    private int goodType;

    private int goodCount;

    private String iconUrl;

    private double price;

    private double discountPrice;

    private int countRemain;

    private int orderLimit;

    private int isSupportZero;

    @Generated(hash = 582743393)
    public CartGoodsEntity(Long key, String goodOwnId, String goodOwnName, int goodOwnType,
            String goodId, String goodName, int goodType, int goodCount, String iconUrl,
            double price, double discountPrice, int countRemain, int orderLimit,
            int isSupportZero) {
        this.key = key;
        this.goodOwnId = goodOwnId;
        this.goodOwnName = goodOwnName;
        this.goodOwnType = goodOwnType;
        this.goodId = goodId;
        this.goodName = goodName;
        this.goodType = goodType;
        this.goodCount = goodCount;
        this.iconUrl = iconUrl;
        this.price = price;
        this.discountPrice = discountPrice;
        this.countRemain = countRemain;
        this.orderLimit = orderLimit;
        this.isSupportZero = isSupportZero;
    }

    @Generated(hash = 1993994351)
    public CartGoodsEntity() {
    }

    public Long getKey() {
        return this.key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getGoodOwnId() {
        return this.goodOwnId;
    }

    public void setGoodOwnId(String goodOwnId) {
        this.goodOwnId = goodOwnId;
    }

    public String getGoodOwnName() {
        return this.goodOwnName;
    }

    public void setGoodOwnName(String goodOwnName) {
        this.goodOwnName = goodOwnName;
    }

    public int getGoodOwnType() {
        return this.goodOwnType;
    }

    public void setGoodOwnType(int goodOwnType) {
        this.goodOwnType = goodOwnType;
    }

    public String getGoodId() {
        return this.goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return this.goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public int getGoodType() {
        return this.goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public int getGoodCount() {
        return this.goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public double getPrice() {
        return this.price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscountPrice() {
        return this.discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getCountRemain() {
        return this.countRemain;
    }

    public void setCountRemain(int countRemain) {
        this.countRemain = countRemain;
    }

    public int getOrderLimit() {
        return this.orderLimit;
    }

    public void setOrderLimit(int orderLimit) {
        this.orderLimit = orderLimit;
    }

    public int getIsSupportZero() {
        return this.isSupportZero;
    }

    public void setIsSupportZero(int isSupportZero) {
        this.isSupportZero = isSupportZero;
    }

}
