/*
 * Adapter whose rows show a red packet's price, a spend threshold or its name, and its expiry. The
 * checkbox is shown only after setHasCb turned it on.
 */
package com.app.jiaoji.ui.adapter;

import com.app.jiaoji.R;
import com.app.jiaoji.bean.redPacket.RedPacketData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Red packet rows: amount, condition, expiry and, when asked, a checkbox. Unusable ones look
 * disabled.
 */
public class RedPacketAdapter extends BaseQuickAdapter<RedPacketData> {
    private boolean hasCb;

    public RedPacketAdapter(List<RedPacketData> data) {
        super(R.layout.item_red_packet, data);
    }

    /**
     * Only rows bound afterwards read the flag, so set it before the list binds or refresh the
     * list.
     */
    public void setHasCb(boolean hasCb) {
        this.hasCb = hasCb;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketData item) {
        // A null useStatus counts as unusable. The null check must come first, because comparing
        // null with 1 would unbox it and throw.
        boolean usable = item.useStatus != null && item.useStatus == 1;
        helper.setText(R.id.tv_price, "¥" + item.price)
                .setText(R.id.tv_name, item.limitPrice == null ? item.name : "满" + item.limitPrice + "元可用")
                .setText(R.id.tv_expire, "有效期至 " + item.expireTime)
                .setVisible(R.id.cb_select, hasCb)
                .setChecked(R.id.cb_select, item.isSelect);
        helper.itemView.setAlpha(usable ? 1f : 0.4f);
    }
}
