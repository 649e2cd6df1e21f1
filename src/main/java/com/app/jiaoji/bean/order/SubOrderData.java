/*
 * JSON body for checkOrder: each good's id, count and discounted price.
 */
package com.app.jiaoji.bean.order;

import java.util.List;

public class SubOrderData {
    public List<GoodsEntity> goods;

    public static class GoodsEntity {
        public String goodId;
        public int goodCount;
        public String goodPriceDiscount;
    }
}
