/*
 * Builds in-memory lists of "mine" menu entries and home-page function tiles from drawable
 * resource IDs and fixed titles. Each call returns a new list, so callers can change it without
 * affecting later calls.
 */
package com.fenleto.jcmsht.tabmain.home.model

import app.util.Preferences
import com.fenleto.jcmsht.R

/*
  description: 菜单与首页功能数据
 */
object DataJcmFactory {

    fun loadData(): MutableList<NavJcm> {
        val navJcms = ArrayList<NavJcm>()
        navJcms.add(NavJcm(R.mipmap.icon_mine_about_jcm, "关于我们", true))
        navJcms.add(NavJcm(R.mipmap.icon_mine_customer_jcm, "反馈建议", true))
        navJcms.add(NavJcm(R.mipmap.icon_mine_set_jcm, "通用设置", true))
        navJcms.add(NavJcm(R.mipmap.icon_mine_help_jcm, "帮助中心", true))
        navJcms.add(NavJcm(R.mipmap.icon_mine_logout_jcm, "退出登录", true))

        return navJcms
    }


    fun loadFunData(): ArrayList<ApplyHomeJcmItemBean> {
        val navJcms = ArrayList<ApplyHomeJcmItemBean>()
        // The first tile depends on a stored value: when "ANDROID_CHECK_CODE" equals "4" it is
        // left out. The home list then has seven items instead of eight, and every later tile's
        // index moves down by one.
        if (Preferences.getString("ANDROID_CHECK_CODE") != "4") {
            navJcms.add(ApplyHomeJcmItemBean("收款", R.mipmap.icon_home_sk_jcm, true))
        }
        navJcms.add(ApplyHomeJcmItemBean("商户信息", R.mipmap.icon_home_shxx_jcm, false))
        navJcms.add(ApplyHomeJcmItemBean("开通收款", R.mipmap.icon_home_ktsk_jcm, false))
        navJcms.add(ApplyHomeJcmItemBean("终端管理", R.mipmap.icon_home_zdgl_jcm, false))
        navJcms.add(ApplyHomeJcmItemBean("到账查询", R.mipmap.icon_home_dzcx_jcm, false))
        navJcms.add(ApplyHomeJcmItemBean("商户管理", R.mipmap.icon_home_shgl_jcm, true))
        navJcms.add(ApplyHomeJcmItemBean("支付认证", R.mipmap.icon_home_zfrz_jcm, true))
        navJcms.add(ApplyHomeJcmItemBean("客服", R.mipmap.icon_home_kf_jcm, false))
        return navJcms
    }
}
