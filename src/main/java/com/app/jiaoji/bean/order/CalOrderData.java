/*
 * Paging request body, page and limit, sent as JSON by listRedPackets.
 */
package com.app.jiaoji.bean.order;

import java.io.Serializable;

public class CalOrderData implements Serializable {
    public int page;
    public int limit;
}
