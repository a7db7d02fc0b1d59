/*
 * Receives WeChat SDK callbacks through the parent WXCallbackActivity and logs each lifecycle and
 * callback step under the "zero" tag after the parent has handled it. Only a mini-program launch
 * response is passed on to the share helper's WeChat handler. Every response, whatever its type,
 * ends with the activity finishing.
 */
package com.nn.accelerator.box.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import shared.social.share.api.ShareSdkHelper;
import com.nn.common.utils.LogUtils;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.INSTANCE.log("zero", "WXEntryActivity --- onCreate");
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.INSTANCE.log("zero", "WXEntryActivity --- onNewIntent");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        LogUtils.INSTANCE.log("zero", "WXEntryActivity --- onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        LogUtils.INSTANCE.log("zero", "WXEntryActivity --- onResp");
        // Only this response type is treated as a WXLaunchMiniProgram.Resp, so the cast below is
        // guarded by the type check.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;
            LogUtils.INSTANCE.log("zero", "onResp   ---   " + extraData);
            LogUtils.INSTANCE.log("zero", "onResp   ---   errStr：" + baseResp.errStr + " --- errCode： " + baseResp.errCode + " --- transaction： " + baseResp.transaction + " --- openId：" + baseResp.openId + " --- extMsg：" + launchMiniProResp.extMsg);
            // The handler gets this activity and the untouched response, after the parent and the
            // logging have seen it.
            ShareSdkHelper.getInstance(this).getWxHandler().handleResponse(this, baseResp);
        }
        // This runs for every response type, so the activity closes as soon as any result arrives.
        finish();
    }
}
