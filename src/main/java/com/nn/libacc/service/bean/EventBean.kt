package com.nn.libacc.service.bean

/** One statistic of the engine's "report_statis" event list (parsed with Gson). */
data class EventBean(
    val event: String,
    val item: String?,
    val itemValue: Any?,
    val userId: Any?,
)
