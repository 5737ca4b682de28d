/*
 * Empty activity; all its behaviour is inherited from WXCallbackActivity.
 */
package com.bellaza.crazydialect.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
