/*
 * Builds fixed menu lists as fresh mutable copies on each call, so callers may change them freely.
 * The home list reads a stored preference at call time, so it must be rebuilt after that value
 * changes.
 */
package com.fenleto.jcmsht.tabmain.home.model

import com.fenleto.jcmsht.R
import app.util.Preferences

object DataFactory {
    /**
     * 我的板块
     */
    fun loadData(): MutableList<NavJcm> {
        // All five entries pass true as the third argument; the order here is the order of the
        // list.
        return mutableListOf<NavJcm>().apply {
            add(NavJcm(R.mipmap.icon_mine_about, "关于我们", true))
            add(NavJcm(R.mipmap.icon_mine_customer, "反馈建议", true))
            add(NavJcm(R.mipmap.icon_mine_set, "通用设置", true))
            add(NavJcm(R.mipmap.icon_mine_help, "帮助中心", true))
            add(NavJcm(R.mipmap.icon_mine_logout, "退出登录", true))
        }
    }

    /**
     * 首页功能
     */
    fun loadFunData(): ArrayList<ApplyHomeItemBean> {
        return arrayListOf<ApplyHomeItemBean>().apply {
            // When the stored "ANDROID_CHECK_CODE" equals "1", 收款 is left out: the list holds
            // seven items, not eight, and every later index moves down by one.
            if (Preferences.getString("ANDROID_CHECK_CODE") != "1") {
                add(ApplyHomeItemBean("收款", R.mipmap.icon_home_sk, true))
            }
            // The third argument is isShow. It is true for 收款, 支付认证 and 商户管理 and false for the
            // other five.
            add(ApplyHomeItemBean("商户信息", R.mipmap.icon_home_shxx, false))
            add(ApplyHomeItemBean("终端管理", R.mipmap.icon_home_zdgl, false))
            add(ApplyHomeItemBean("开通收款", R.mipmap.icon_home_ktsk, false))
            add(ApplyHomeItemBean("到账查询", R.mipmap.icon_home_dzcx, false))
            add(ApplyHomeItemBean("支付认证", R.mipmap.icon_home_zfrz, true))
            add(ApplyHomeItemBean("商户管理", R.mipmap.icon_home_shgl, true))
            add(ApplyHomeItemBean("客服", R.mipmap.icon_home_kf, false))
        }
    }

}
