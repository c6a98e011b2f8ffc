/*
 * An activity's detail: an original id, plus a nested we_app_info object whose page_path Gson
 * fills into WeAppInfo.
 */
package com.rennerio.thdiandan.model.activityInfo;

public class ActivityInfoData
{
    private String original_id;
    private WeAppInfo we_app_info;

    public String getOriginal_id() {
        return original_id;
    }

    public WeAppInfo getWe_app_info() {
        return we_app_info;
    }

    public static class WeAppInfo
    {
        private String page_path;

        public String getPage_path() {
            return page_path;
        }
    }
}
