/*
 * Routes a banner tap either to the in-app web screen or to an outside browser. The choice depends
 * on the banner's targetType.
 */
package com.nn.box.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.nn.common.base.BaseApplication
import com.nn.common.bean.other.BannerBean
import com.nn.common.utils.CommonUtils
import com.youth.banner.listener.OnBannerListener

/** Opens a tapped banner's target: a web page (target type 1) in the app's web screen, any other target in the browser. */
object BannerPageClickListener : OnBannerListener<BannerBean> {
    /**
     * Only this value opens the in-app screen; every other value, including unknown ones, goes to
     * the browser.
     */
    private const val TARGET_WEB = 1

    override fun OnBannerClick(data: BannerBean, position: Int) {
        if (data.targetType == TARGET_WEB) {
            // The URL and title go to the route as extras, under the keys the web screen reads.
            ARouter.getInstance().build("/common/WebActivity")
                .withString("WEB_URL", data.target)
                .withString("WEB_TITLE", data.title)
                .navigation()
        } else {
            // Uses the application context, since the listener is a singleton with no activity of
            // its own.
            CommonUtils.openBrowser(BaseApplication.getContext(), data.target)
        }
    }
}
