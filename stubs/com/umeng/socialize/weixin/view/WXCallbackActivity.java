// Stand-in for the social share library's chat-app callback screen
// (com.umeng.socialize.weixin.view.WXCallbackActivity, not served): it hands the intent the chat
// app started it with to the chat app's real SDK (IWXAPI.handleIntent), which calls onReq/onResp
// back on this screen.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nn.common.config.AppConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    protected IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.INSTANCE.getWechatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /** A request from the chat app; the share flow answers none. */
    @Override
    public void onReq(BaseReq req) {
    }

    /** A response from the chat app; subclasses act on it. */
    @Override
    public void onResp(BaseResp resp) {
    }
}
