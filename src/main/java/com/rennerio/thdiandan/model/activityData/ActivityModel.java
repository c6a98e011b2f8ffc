/*
 * The response envelope whose data is a list of activities.
 */
package com.rennerio.thdiandan.model.activityData;

import com.hfd.common.net.BaseModel;

import java.util.List;

public class ActivityModel extends BaseModel<List<ActivityData>>
{
}
