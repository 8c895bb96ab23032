/*
 * Plain public fields with no checks of their own; any part of the code may change them.
 */
package com.norriria.usrcck.plugin;

/**
 * 用途：渠道参数，来自 bst_params.json 的 plugin 对象
 */

public class SDKParams {
    public String tag;
    public String appId;
    public String appName;
    public String appKey;
    public String expand;
}
