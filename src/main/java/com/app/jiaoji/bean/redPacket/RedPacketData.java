/*
 * One red packet as listRedPackets returns it; being Serializable, it can be put in an Intent
 * extra.
 */
package com.app.jiaoji.bean.redPacket;

import java.io.Serializable;

public class RedPacketData implements Serializable {
    public String id;
    public String name;
    public String price;
    public String limitPrice;
    public String expireTime;
    /** 1: usable; 0 or null: not. */
    public Integer useStatus;
    public boolean isSelect;
}
