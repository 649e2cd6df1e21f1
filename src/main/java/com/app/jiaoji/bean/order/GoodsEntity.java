package com.app.jiaoji.bean.order;

public class GoodsEntity {
    public String goodId;
    public String goodName;
    public int goodCount;
    public String goodPrice;
    /** "0": an ordinary good that can be ordered again. */
    public String goodFavorType;
}
