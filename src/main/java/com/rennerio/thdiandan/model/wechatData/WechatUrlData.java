/*
 * One offer link entry: a remark and the URL it points to.
 */
package com.rennerio.thdiandan.model.wechatData;

public class WechatUrlData
{
    private String remark;
    private String wechatUrl;

    public String getRemark() {
        return remark;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }
}
