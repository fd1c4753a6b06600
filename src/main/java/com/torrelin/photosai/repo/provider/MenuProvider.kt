/*
 * Builds the rows for the profile menu and the customer-service menu, each Menu taking an icon
 * resource, one of the label constants and a trailing value string. Only the usage-count row has a
 * computed value, read through usageCount from the current user info each time a list is built.
 * The other rows pass an empty string or a fixed version text. The phone-user list differs only by
 * the account-deletion row.
 */
package com.torrelin.photosai.repo.provider

import com.blankj.utilcode.util.GsonUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.Menu
import com.torrelin.photosai.entity.user.UserData
import com.torrelin.photosai.repo.model.UserModel

object MenuProvider {
    private const val TAG = "MenuProvider"
    const val ITEM_USAGE_COUNT = "剩余可保存次数"
    const val ITEM_RECOMMEND = "推荐给好友"
    const val ITEM_PRIVACY_POLICY = "隐私政策"
    const val ITEM_USER_AGREEMENT = "用户协议"
    const val ITEM_CUSTOMER_SERVICE = "客服"
    const val ITEM_VERSION = "当前版本"
    const val ITEM_CONTACT_US = "联系我们"
    const val ITEM_REFUND = "退款申请"
    const val ITEM_DELETE_ACCOUNT = "注销账号"

    fun getMenuList(): List<Menu> {
        return listOf<Menu>(
            Menu(R.drawable.my_number, ITEM_USAGE_COUNT, usageCount),
            Menu(R.drawable.my_friend, ITEM_RECOMMEND, ""),
            Menu(R.drawable.my_privacy, ITEM_PRIVACY_POLICY, ""),
            Menu(R.drawable.my_user, ITEM_USER_AGREEMENT, ""),
            Menu(R.drawable.my_service, ITEM_CUSTOMER_SERVICE, ""),
            Menu(R.drawable.my_version, ITEM_VERSION, "1.0.5")
        )
    }

    /**
     * Same as getMenuList, plus the account-cancellation item just before the version row.
     */
    fun getPhoneUserMenuList(): List<Menu> {
        return listOf<Menu>(
            Menu(R.drawable.my_number, ITEM_USAGE_COUNT, usageCount),
            Menu(R.drawable.my_friend, ITEM_RECOMMEND, ""),
            Menu(R.drawable.my_privacy, ITEM_PRIVACY_POLICY, ""),
            Menu(R.drawable.my_user, ITEM_USER_AGREEMENT, ""),
            Menu(R.drawable.my_service, ITEM_CUSTOMER_SERVICE, ""),
            Menu(R.drawable.my_account, ITEM_DELETE_ACCOUNT, ""),
            Menu(R.drawable.my_version, ITEM_VERSION, "1.0.5")
        )
    }

    fun getCustomerServiceMenuList(): List<Menu> {
        return listOf<Menu>(
            Menu(R.drawable.service_1, ITEM_CONTACT_US, ""),
            Menu(R.drawable.service_2, ITEM_REFUND, "")
        )
    }


    /**
     * A custom getter with no backing field, so it re-reads UserModel and reparses the expand JSON
     * on every access; a missing user or a null expand both yield "0次".
     */
    private val usageCount: String
        get() = UserModel.getUserInfo()?.let {

            val expand = it.expand
            // GsonUtils.fromJson parses expand into UserData.Expand, and its usageCount is shown
            // with the 次 suffix, e.g. a count of 3 gives "3次".
            if (expand != null) {
                "${
                    GsonUtils.fromJson(
                        expand,
                        UserData.Expand::class.java
                    ).usageCount
                }次"
            } else "0次"

        } ?: "0次"
}
