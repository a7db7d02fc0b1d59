package com.nn.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The user's PC account with its acceleration time; table `pc_user`. Property names are the
 * backend's JSON keys. [expiry_time_samp] is the remaining common + CDKey time in seconds,
 * [pause_status_id] 1 means the timer is paused.
 */
@Entity(tableName = "pc_user")
data class PCUserInfo(
    @PrimaryKey
    var appUserId: Long = 0,
    var hasCDKeyTime: Boolean = false,
    var cdKeyTime: Long = 0,
    var hasSuperTime: Boolean = false,
    var superTime: Long = 0,
    var address: String? = null,
    var avatar: String? = null,
    var avatar_new: String? = null,
    var billing_type: Int? = null,
    var birthday: String? = null,
    var country_code: Int? = null,
    var email: String? = null,
    var experience_expiry_time: String? = null,
    var experience_time: Long? = null,
    var expired_experience_time: String? = null,
    var expiry_time: String? = null,
    var expiry_time_samp: Long? = null,
    var first_invoice_discount: Int? = null,
    var is_pay_user: Int? = null,
    var is_set_admin_pass: Int? = null,
    var is_switch_package: Int? = null,
    var lang: String? = null,
    var last_login_ip: String? = null,
    var last_login_time: String? = null,
    var last_pause_time: String? = null,
    var master_account: Int? = null,
    var mobile: String? = null,
    var mobile_contact_number: String? = null,
    var mobile_contact_title: String? = null,
    var mobile_contact_type: Int? = null,
    var nickname: String? = null,
    var nn_number: Long? = null,
    var package_id: Int? = null,
    var package_level: Int? = null,
    var package_title: String? = null,
    var pause_status: String? = null,
    var pause_status_id: Int? = null,
    var public_ip: String? = null,
    var region_code: Int? = null,
    var sex: String? = null,
    var stoped_remaining: String? = null,
    var user_name: String? = null,
    var user_signature: String? = null,
    var vip_level: String? = null,
    var wall_log_switch: Int? = null,
    var super_time: String? = null
)
