/*
 * The response envelope whose data is a list of offer links.
 */
package com.rennerio.thdiandan.model.wechatData;

import com.hfd.common.net.BaseModel;

import java.util.List;

public class WechatUrlModel extends BaseModel<List<WechatUrlData>>
{
}
