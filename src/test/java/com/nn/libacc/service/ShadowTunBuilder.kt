/*
 * Lets the VPN service build and establish a tun under Robolectric. Every builder call the service
 * makes is recorded into lists in the companion object. Those lists are shared by all builder
 * instances and all tests in the JVM, so they keep growing until clear() is called. establish()
 * opens a temporary file, and ShadowTunFd gives that descriptor a made-up number instead of a real
 * one.
 */
package com.nn.libacc.service

import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowParcelFileDescriptor
import java.io.File
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger

/**
 * Robolectric has no VPN: the real Builder's address parsing needs Android's libcore, its app
 * checks find no package service, and establish() returns null (which makes the service exit the
 * process). This shadow records the addresses, routes, apps and DNS servers the service asks for,
 * refuses the apps listed as [missing], and establishes a tun backed by a temporary file.
 */
@Implements(VpnService.Builder::class)
class ShadowTunBuilder {
    /**
     * The real Builder this shadow stands in for; every method returns it, so the service's
     * chained builder calls keep going on the real object.
     */
    @field:RealObject
    private lateinit var real: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder {
        // Stored as one string, so an address with prefix 24 becomes "<address>/24".
        addresses += "$address/$prefixLength"
        return real
    }

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder {
        routes += "$address/$prefixLength"
        return real
    }

    @Implementation
    fun addAllowedApplication(packageName: String): VpnService.Builder {
        // The throw comes before the add, so a refused package never shows up in allowed.
        if (packageName in missing) throw PackageManager.NameNotFoundException(packageName)
        allowed += packageName
        return real
    }

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder {
        disallowed += packageName
        return real
    }

    @Implementation
    fun addDnsServer(address: InetAddress): VpnService.Builder {
        dns += address.hostAddress!!
        return real
    }

    /**
     * Each call creates a new temporary file, so every establish returns a distinct descriptor.
     */
    @Implementation
    fun establish(): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)

    companion object {
        val addresses = mutableListOf<String>()
        val routes = mutableListOf<String>()
        val allowed = mutableListOf<String>()
        val disallowed = mutableListOf<String>()
        val dns = mutableListOf<String>()

        /** Packages taken as not installed: the builder refuses them, as the real one does. */
        val missing = mutableSetOf<String>()

        fun clear() {
            addresses.clear()
            routes.clear()
            allowed.clear()
            disallowed.clear()
            dns.clear()
            missing.clear()
        }
    }
}

/**
 * Robolectric reads and releases a descriptor's number through reflection that JDK 17 refuses
 * without --add-opens java.base/java.io, so here each descriptor has a number of its own and
 * closing only marks it closed.
 */
@Implements(ParcelFileDescriptor::class)
class ShadowTunFd : ShadowParcelFileDescriptor() {
    /**
     * Numbers start at 101 and come from one counter shared by all instances, so no two
     * descriptors in a run get the same number.
     */
    private val number = next.incrementAndGet()
    private var open = true

    @Implementation
    override fun getFd(): Int {
        // After close(), reading the number throws IllegalStateException, as a closed descriptor
        // has no number.
        check(open) { "Already closed" }
        return number
    }

    @Implementation
    override fun close() {
        open = false
    }

    companion object {
        private val next = AtomicInteger(100)
    }
}
