/*
 * Helpers for driving NNVpnService in tests: one hands queued start intents to the service, the
 * other stops its background timer.
 */
package com.nn.libacc.service

import android.app.Application
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.util.Timer

/** Runs the service for the intent the app last started it with, as the system would. */
fun startNextCommand(app: Application, controller: ServiceController<NNVpnService>? = null): ServiceController<NNVpnService> {
    val intent = shadowOf(app).nextStartedService ?: error("no service was started")
    // Reuses the live service when a controller is given, otherwise builds and creates a new one;
    // both then run onStartCommand with start id 1.
    return (controller?.withIntent(intent) ?: Robolectric.buildService(NNVpnService::class.java, intent).create())
        .startCommand(0, 1)
}

/**
 * The network check's timer is only cancelled on paths that end the process; tests cancel it
 * themselves so it does not outlive them.
 */
fun stopNetCheckTimer(service: NNVpnService) {
    val field = NNVpnService::class.java.getDeclaredField("timer").apply { isAccessible = true }
    (field.get(service) as Timer?)?.cancel()
}
