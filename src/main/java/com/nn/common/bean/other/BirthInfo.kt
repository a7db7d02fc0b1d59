package com.nn.common.bean.other

/** The real-name record of the account. */
class BirthInfo(val authRealName: String?, val idNumber: String)
