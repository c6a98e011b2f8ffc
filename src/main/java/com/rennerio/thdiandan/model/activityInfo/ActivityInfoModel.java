/*
 * The response envelope whose data is one activity's detail.
 */
package com.rennerio.thdiandan.model.activityInfo;

import com.hfd.common.net.BaseModel;

public class ActivityInfoModel extends BaseModel<ActivityInfoData>
{
}
