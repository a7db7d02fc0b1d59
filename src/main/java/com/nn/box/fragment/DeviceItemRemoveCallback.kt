/*
 * Stops the Glide request on a recycled console row. The next bind then starts from a clear game
 * icon.
 */
package com.nn.box.fragment

import com.bumptech.glide.Glide
import com.nn.box.adapter.DeviceListAdapter
import shared.app.box.databinding.ItemDeviceListBinding

/** Stops the game-picture load of a console row whose view leaves the list. */
object DeviceItemRemoveCallback : DeviceListAdapter.RemoveCallback {
    override fun onRemove(binding: ItemDeviceListBinding) {
        Glide.with(binding.ivGameIcon).clear(binding.ivGameIcon)
    }
}
