/*
 * Shows each record in item_list as its title, its price, and its time followed by its status.
 */
package com.rennerio.thdiandan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennerio.thdiandan.R;
import com.rennerio.thdiandan.model.order.OrderData;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderData, BaseViewHolder>
{
    public OrderAdapter(List<OrderData> data) {
        super(R.layout.item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderData item) {
        // Money is concatenated as a double, so 2 shows as ￥2.0; any status other than 1 shows as
        // in progress.
        holder.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_info, "￥" + item.getMoney())
                .setText(R.id.tv_desc, item.getCreateTime() + (item.getStatus() == 1 ? " 已完成" : " 进行中"));
    }
}
