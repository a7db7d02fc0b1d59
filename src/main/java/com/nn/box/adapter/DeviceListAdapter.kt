/*
 * Holds the box tab's console rows and the acceleration state per row, and hands drawing and
 * cleanup to the two callbacks. Acceleration is tracked in a map keyed by DeviceBean.key, separate
 * from the rows, so it survives list replacement. refreshStatus asks the box API for attached
 * devices, flips isConnected on rows that differ, redraws, and then writes the new state into
 * stored records from the fragment's coroutine scope.
 */
package com.nn.box.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.lib.box.net.api.BoxDeviceApi
import app.lib.common.network.callback.JsonCallback
import com.nn.box.bean.DeviceBean
import com.nn.box.bean.DeviceList
import com.nn.box.fragment.BoxFragment
import com.nn.common.data.viewmodel.BoxRepository
import com.nn.common.db.table.AreaDTO
import com.nn.common.db.table.GameBean
import kotlinx.coroutines.launch
import shared.app.box.databinding.ItemDeviceListBinding

/**
 * The consoles of the box tab. Rows are drawn by [bindCallback] and released by [removeCallback]
 * when their view is recycled; tapping a row's game area calls [onSelectGame] with its position.
 * Rows are matched by [DeviceBean.key]; the adapter also keeps which rows are accelerated, and in
 * which area.
 */
class DeviceListAdapter(
    private val fragment: BoxFragment,
    private val context: Context,
    private val viewModel: BoxRepository,
    private val bindCallback: BindCallback,
    private val removeCallback: RemoveCallback,
    private val onSelectGame: (Int) -> Unit
) : RecyclerView.Adapter<DeviceListAdapter.ViewHolder>() {

    /** Draws [device] into a row; [accelerating] tells whether it is accelerated, in [area] when known. */
    fun interface BindCallback {
        fun onBind(binding: ItemDeviceListBinding, device: DeviceBean, accelerating: Boolean, area: AreaDTO?)
    }

    /** Releases what a row holds when its view leaves the list. */
    fun interface RemoveCallback {
        fun onRemove(binding: ItemDeviceListBinding)
    }

    class ViewHolder(val binding: ItemDeviceListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaced as a whole by setDevices; other methods mutate the DeviceBean objects in it in
     * place.
     */
    private var devices: MutableList<DeviceBean> = ArrayList()

    /** Area of each accelerated row by key; null when the area is not known. */
    private val accelerated = HashMap<String?, AreaDTO?>()

    /**
     * Returns the adapter's own list, not a copy, so callers see later in-place changes.
     */
    fun getDevices(): List<DeviceBean>? = devices

    fun setDevices(list: List<DeviceBean>) {
        // The copy keeps later changes to the caller's list from altering rows without a notify.
        devices = list.toMutableList()
        notifyDataSetChanged()
    }

    /** Replaces the rows and redraws them. */
    fun updateList(list: MutableList<DeviceBean>) = setDevices(list)

    /** Shows [game] on [device]'s row, with [zone] as its chosen area. */
    fun updateGame(device: DeviceBean, game: GameBean?, zone: AreaDTO?) {
        // The area fields are only changed when both game and zone are given; a zone without
        // areaId keeps the game's current areaId.
        if (game != null && zone != null) {
            game.areaId = zone.areaId ?: game.areaId
            game.serverAddr = zone.serverAddr
            game.areaDTOS?.forEach { it.selected = it.areaId == zone.areaId }
        }
        // Always assigned, so a null game clears the row's pick.
        device.currentGame = game
        // Rows are found by key, not identity; a device not in the list is still changed but
        // nothing is redrawn.
        val index = devices.indexOfFirst { it.key == device.key }
        if (index >= 0) notifyItemChanged(index)
    }

    /**
     * Asks the box which consoles are attached now and marks each row connected or not; the stored
     * record of a device whose state changed is updated too. A box that does not answer leaves
     * every row disconnected.
     */
    fun refreshStatus() {
        BoxDeviceApi.getDeviceList(object : JsonCallback<DeviceList?> {
            override fun onSuccess(data: DeviceList?) {
                // Devices without a MAC in the answer are dropped, and rows without a MAC are
                // never counted as attached.
                val attached = data?.data.orEmpty().mapNotNull { it.mac }.toSet()
                applyStatus { it.mac != null && it.mac in attached }
            }

            override fun onFailure(e: Throwable) {
                applyStatus { false }
            }
        })
    }

    private fun applyStatus(isAttached: (DeviceBean) -> Boolean) {
        // Only rows whose state differs are kept, so flipping isConnected sets each to the new
        // state.
        val changed = devices.filter { it.isConnected != isAttached(it) }
        // With no change nothing is redrawn or stored.
        if (changed.isEmpty()) return
        changed.forEach { it.isConnected = !it.isConnected }
        notifyDataSetChanged()
        // Runs in the fragment's lifecycle scope, so the storage updates stop if the fragment is
        // destroyed.
        fragment.lifecycleScope.launch {
            for (device in changed) {
                // Rows without a MAC or without a stored record are skipped.
                val stored = viewModel.fetchGameByMac(device.mac ?: continue) ?: continue
                stored.connected = device.isConnected
                viewModel.updateDeviceGame(stored)
            }
        }
    }

    /** Marks the row of [key] accelerated in [areaDto]. */
    fun onAccStarted(key: String?, areaDto: AreaDTO?) {
        // A null area still marks the row accelerated, because rows are checked with containsKey
        // and not by value.
        accelerated[key] = areaDto
        notifyRow(key)
    }

    fun onAccStopped(key: String?) {
        // containsKey is used because a stored area may be null.
        if (accelerated.containsKey(key)) {
            accelerated.remove(key)
            notifyRow(key)
        }
    }

    /** Acceleration through the box ended: no row is accelerated any more. */
    fun onNboxAccStopped() {
        if (accelerated.isNotEmpty()) {
            accelerated.clear()
            notifyDataSetChanged()
        }
    }

    private fun notifyRow(key: String?) {
        // Every row with a matching key is redrawn, not only the first one.
        devices.forEachIndexed { index, device -> if (device.key == key) notifyItemChanged(index) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemDeviceListBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = devices[position]
        // Acceleration is read from presence in the map; the area passed may be null even while
        // accelerating.
        bindCallback.onBind(holder.binding, device, accelerated.containsKey(device.key), accelerated[device.key])
        holder.binding.llSelectGame.setOnClickListener {
            // The position is read at tap time, because rows may have moved since this bind;
            // NO_POSITION means the row is being removed.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onSelectGame(current)
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Called as a view leaves the list, so the callback can release what the row holds before
        // it is reused.
        removeCallback.onRemove(holder.binding)
    }

    override fun getItemCount(): Int = devices.size
}
