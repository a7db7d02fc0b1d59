package com.nn.common.bean.message

import com.nn.common.db.table.SystemMessage

/** One page of system notices from the backend. */
class SystemMessagePage(val records: List<SystemMessage>?, val current: Int, val pages: Int)
