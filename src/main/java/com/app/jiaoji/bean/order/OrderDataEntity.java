/*
 * Carries one order as queryOrderByGoodOwnType lists it and as queryOrderDetail returns it.
 * OrderDetActivity picks its detail fragment from goodOwnType, and PayActivity shows goodOwnName
 * and priceActual.
 */
package com.app.jiaoji.bean.order;

import java.util.List;

public class OrderDataEntity {
    public String id;
    /** 2: takeout shop, 3: run order, 5: group buying. */
    public int goodOwnType;
    public String goodOwnId;
    public String goodOwnName;
    public String createTime;
    /** 1 unpaid, 2 paid, 3 delivering, 4 delivered, 5 commented, 6 cancelled, 7 refunding, 8 refunded. */
    public int status;
    public String statusName;
    public String statusDes;
    public List<GoodsEntity> goods;

    /**
     * Every price part is a string, so PayActivity's "¥" + priceActual shows the server's text as
     * sent, with no number formatting.
     */
    public String pricePackage;
    public String priceSend;
    public String priceCoupon;
    public String priceFavor;
    public String priceActual;
    public String priceTip;
    public String address;
    public String payMethod;
    public String orderNum;
    public String remark;
    public String invoice;
    public String diningCount;
    public String sendMethod;
    public String sendTime;

    public String runContent;
    public String fromAddress;
    public String distance;
    public List<String> photos;
}
