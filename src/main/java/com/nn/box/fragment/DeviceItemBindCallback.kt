/*
 * Fills one console row from a DeviceBean and its acceleration state. The state text chooses, in
 * order, accelerating with area, accelerating, connected, offline. The game part shows the picked
 * game, with its area name when the game's area list has a match, or a prompt and default icon.
 */
package com.nn.box.fragment

import com.bumptech.glide.Glide
import com.nn.box.R
import com.nn.box.adapter.DeviceListAdapter
import com.nn.box.bean.DeviceBean
import com.nn.common.db.table.AreaDTO
import shared.app.box.databinding.ItemDeviceListBinding

/**
 * Draws a console row of the box tab: icon and name, its state (accelerated, connected or offline)
 * and the game picked for it with its area, or the prompt to pick one.
 */
object DeviceItemBindCallback : DeviceListAdapter.BindCallback {
    override fun onBind(binding: ItemDeviceListBinding, device: DeviceBean, accelerating: Boolean, area: AreaDTO?) {
        val context = binding.root.context
        // 0 means no icon, so the icon view is left as it is.
        if (device.imgResId != 0) binding.ivDeviceIcon.setImageResource(device.imgResId)
        binding.tvDeviceName.text = device.name ?: device.type ?: context.getString(R.string.box_unknown_value)
        binding.tvDeviceState.text = when {
            // The area text is used only when an area name is known; otherwise acceleration shows
            // without an area.
            accelerating && area?.areaName != null -> context.getString(R.string.box_device_accelerating_area, area.areaName)
            accelerating -> context.getString(R.string.box_device_accelerating)
            device.isConnected -> context.getString(R.string.box_device_connected)
            else -> context.getString(R.string.box_device_offline)
        }
        // The selected style follows the connection, not acceleration.
        binding.tvDeviceState.isSelected = device.isConnected
        val game = device.currentGame
        if (game == null) {
            binding.tvGameName.text = context.getString(R.string.box_device_pick_game)
            // Any pending load is cleared before the default icon is set, so a late load for an
            // earlier game cannot replace it.
            Glide.with(binding.ivGameIcon).clear(binding.ivGameIcon)
            binding.ivGameIcon.setImageResource(R.drawable.box_ic_game_default)
        } else {
            // The name is looked up in the game's own area list; e.g. areaId 3 with areas 1 and 3
            // shows area 3's name, and no match shows the game name alone.
            val areaName = game.areaDTOS?.firstOrNull { it.areaId == game.areaId }?.areaName
            binding.tvGameName.text = if (areaName == null) game.name else context.getString(R.string.box_device_game_area, game.name, areaName)
            Glide.with(binding.ivGameIcon).load(game.gameThumb).placeholder(R.drawable.box_ic_game_default).into(binding.ivGameIcon)
        }
    }
}
