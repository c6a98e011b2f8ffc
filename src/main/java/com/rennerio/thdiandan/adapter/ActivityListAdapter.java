/*
 * Binds each ActivityData into item_list's three text views: the name, the category name, then the
 * description.
 */
package com.rennerio.thdiandan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennerio.thdiandan.R;
import com.rennerio.thdiandan.model.activityData.ActivityData;

import java.util.List;

public class ActivityListAdapter extends BaseQuickAdapter<ActivityData, BaseViewHolder>
{
    public ActivityListAdapter(List<ActivityData> data) {
        // Uses the same row layout as OrderAdapter; BaseQuickAdapter calls convert for each row it
        // binds.
        super(R.layout.item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityData item) {
        holder.setText(R.id.tv_name, item.getAct_name())
                .setText(R.id.tv_info, item.getCate_name())
                .setText(R.id.tv_desc, item.getDesc());
    }
}
