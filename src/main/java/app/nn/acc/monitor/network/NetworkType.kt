/*
 * Maps each watched network kind to its NetworkCapabilities transport constant, which is used to
 * match networks.
 */
package app.nn.acc.monitor.network

import android.net.NetworkCapabilities

/** The networks the acceleration service watches, by transport. */
enum class NetworkType(val transport: Int) {
    TYPE_WIFI(NetworkCapabilities.TRANSPORT_WIFI),
    TYPE_4G(NetworkCapabilities.TRANSPORT_CELLULAR),
}
