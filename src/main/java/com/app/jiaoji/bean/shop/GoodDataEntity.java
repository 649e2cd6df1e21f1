package com.app.jiaoji.bean.shop;

public class GoodDataEntity {
    public String id;
    public String shopId;
    public String name;
    public String type;
    public int count;
    public String iconServerUrl;
    public String iconPathUrl;
    public String price;
    public String priceDiscount;
    public int countRemain;
    public int maxCountOrder;
    public int isSupportZero;
    public int isDel;
    /** 1: on sale. */
    public int status;
    /** Why the good can't be bought; empty when it can. */
    public String reason;
}
