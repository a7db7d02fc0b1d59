package com.nn.common.bean.box

import java.io.Serializable

/** A console platform ("plate") the backend knows, e.g. Switch, XBox or PS5. */
data class DeviceNetBean(val id: Int?, val plateName: String?) : Serializable
