// Stands in for the native acceleration engine (the JNI library behind jni.AccApi), which cannot be had here.
package jni

import com.nn.libacc.service.NNVpnService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plain stand-in for the engine: it records what [NNVpnService] hands it (config, mode, the tun
 * descriptor, network changes) so that state can be read back. It never throws and moves no
 * packets, so apps routed into the tun have no connectivity while it "runs".
 */
class AccApi(val service: NNVpnService) {

    /** One network change as the service reported it: type 1 Wi-Fi / 2 cellular, state 0 lost / 1 connected. */
    data class NetworkStatus(val type: Int, val state: Int, val info: String?)

    @Volatile
    var config: String? = null
        private set

    @Volatile
    var mode: Int = 0
        private set

    /** The tun descriptor given to [Start]; null before it and after [Close]. */
    @Volatile
    var startedFd: Int? = null
        private set

    val networkStatuses: MutableList<NetworkStatus> = CopyOnWriteArrayList()

    fun Configure(conf: String): Int {
        config = conf
        return 0
    }

    fun SetNetMod(mode: Int): Int {
        this.mode = mode
        return 0
    }

    fun Start(fd: Int): Int {
        startedFd = fd
        return 0
    }

    fun Close(): Int {
        startedFd = null
        return 0
    }

    fun SetNetworkStatus(type: Int, state: Int, info: String?): Int {
        networkStatuses.add(NetworkStatus(type, state, info))
        return 0
    }
}
