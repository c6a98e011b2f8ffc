/*
 * One activity entry as Gson fills it; the field names match the JSON's snake_case keys, which is
 * why the getters are named this way.
 */
package com.rennerio.thdiandan.model.activityData;

public class ActivityData
{
    private int act_id;
    private String act_name;
    private String cate_name;
    private String desc;

    public int getAct_id() {
        return act_id;
    }

    public String getAct_name() {
        return act_name;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getDesc() {
        return desc;
    }
}
