/*
 * Holds the router's list of attached devices, which may be null when the answer has no data.
 */
package com.nn.box.bean

/** The devices attached to the box, as the router lists them. */
class DeviceList(var data: MutableList<Device>? = null) {
    class Device(var name: String?, val ip: String?, val mac: String?, val status: Int?, val type: String?)
}
