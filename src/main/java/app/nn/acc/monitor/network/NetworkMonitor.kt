/*
 * Keeps one remembered network per type in a map guarded by the instance lock, along with a JSON
 * description taken when the network was seen. update must run before the lost-info calls: it
 * stores the context they need to ask the connectivity service which networks exist, and without
 * it they return null. stop clears both the map and the context, so nothing is reported until
 * update runs again. The single instance comes from getInstance.
 */
package app.nn.acc.monitor.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import org.json.JSONArray
import org.json.JSONObject

/**
 * Remembers the current network of each [NetworkType]. A remembered network that is no longer up
 * counts as lost: its info is handed out once by [getWifiLostInfo] / [getMobileLostInfo] and then
 * forgotten, so a poller reports each loss once. Reached from the service's timer thread and the
 * main thread, hence synchronized.
 */
class NetworkMonitor private constructor() {

    private class Known(val network: Network, val info: String)

    private val known = HashMap<NetworkType, Known>()
    private var appContext: Context? = null

    /** Remembers the network of [type] that is up now; nothing changes when none is. */
    @Synchronized
    fun update(context: Context, type: NetworkType) {
        // The application context is kept instead of the caller's, so a passed-in activity is not
        // held beyond its life.
        appContext = context.applicationContext
        val cm = connectivity(context)
        // Takes the first network with the type's transport. A later update replaces the
        // remembered one, so a loss is judged against the most recent network seen.
        val network = cm.allNetworks.firstOrNull {
            cm.getNetworkCapabilities(it)?.hasTransport(type.transport) == true
        } ?: return
        known[type] = Known(network, describe(cm, network, type))
    }

    fun getWifiLostInfo(): String? = lostInfo(NetworkType.TYPE_WIFI)

    fun getMobileLostInfo(): String? = lostInfo(NetworkType.TYPE_4G)

    /** Forgets every network. */
    @Synchronized
    fun stop() {
        known.clear()
        appContext = null
    }

    @Synchronized
    private fun lostInfo(type: NetworkType): String? {
        val remembered = known[type] ?: return null
        val context = appContext ?: return null
        // Matched by Network equality against every current network. If it still exists, nothing
        // is reported and it stays remembered.
        if (connectivity(context).allNetworks.any { it == remembered.network }) {
            return null
        }
        // Removed before returning, so a second call returns null until update remembers a network
        // again.
        known.remove(type)
        return remembered.info
    }

    /** e.g. {"type":"wifi","network":"100","interface":"wlan0","addresses":["192.168.1.5"]} */
    private fun describe(cm: ConnectivityManager, network: Network, type: NetworkType): String {
        val link = cm.getLinkProperties(network)
        val addresses = JSONArray()
        link?.linkAddresses?.forEach { addresses.put(it.address.hostAddress) }
        return JSONObject()
            .put("type", if (type == NetworkType.TYPE_WIFI) "wifi" else "cellular")
            .put("network", network.toString())
            .put("interface", link?.interfaceName ?: "")
            .put("addresses", addresses)
            .toString()
    }

    private fun connectivity(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    companion object {
        private val instance = NetworkMonitor()

        fun getInstance(): NetworkMonitor = instance
    }
}
