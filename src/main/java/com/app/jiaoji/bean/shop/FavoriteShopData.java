package com.app.jiaoji.bean.shop;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class FavoriteShopData {
    @Id(autoincrement = true)
    private Long id;

    private String shopId;

    private String shopName;

    @Generated(hash = 1724818633)
    public FavoriteShopData(Long id, String shopId, String shopName) {
        this.id = id;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    @Generated(hash = 150968720)
    public FavoriteShopData() {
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

}
