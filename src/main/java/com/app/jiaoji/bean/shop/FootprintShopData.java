package com.app.jiaoji.bean.shop;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class FootprintShopData {
    @Id(autoincrement = true)
    private Long id;

    private String shopId;

    private String shopName;

    private long time;

    @Generated(hash = 203885819)
    public FootprintShopData(Long id, String shopId, String shopName, long time) {
        this.id = id;
        this.shopId = shopId;
        this.shopName = shopName;
        this.time = time;
    }

    @Generated(hash = 1602888188)
    public FootprintShopData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
