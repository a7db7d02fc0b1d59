/*
 * Lists stored consoles with an edit mode for multi-select. Selection is kept as a set of ipMac
 * strings, apart from the rows, so a reorder through setOrder keeps it, while setData clears it.
 * Taps toggle selection only in edit mode, and a long press is always reported to the caller.
 */
package com.nn.box.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nn.box.R
import com.nn.common.db.table.DeviceGameBean
import shared.app.box.databinding.ItemHostDeviceManagerBinding

/**
 * The stored consoles of the host-device screen. In edit mode each row has a check box and a tap
 * toggles it; a long press calls [onItemLongClick] with the row's position.
 */
class HostDeviceManagerAdapter(
    private val context: Context,
    private val onItemLongClick: (position: Int) -> Unit
) : RecyclerView.Adapter<HostDeviceManagerAdapter.ViewHolder>() {
    private var dataList: MutableList<DeviceGameBean> = ArrayList()
    /**
     * Keyed by ipMac, so rows sharing an ipMac are selected together; the insertion-ordered set
     * holds no duplicates.
     */
    private val selected = LinkedHashSet<String>()
    private var editMode = false

    class ViewHolder(val binding: ItemHostDeviceManagerBinding) : RecyclerView.ViewHolder(binding.root)

    fun getDataList(): List<DeviceGameBean> = dataList

    /** Shows [list], with nothing selected. */
    fun setData(list: List<DeviceGameBean>) {
        dataList = list.toMutableList()
        selected.clear()
        notifyDataSetChanged()
    }

    /** Takes [list] as the new order of the same devices, without redrawing (the caller animates the move). */
    fun setOrder(list: List<DeviceGameBean>) {
        dataList = list.toMutableList()
    }

    fun setEditMode(isEdit: Boolean) {
        editMode = isEdit
        // A full redraw is needed because every row's check box visibility depends on this flag.
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selected.clear()
        notifyDataSetChanged()
    }

    fun selectAll() {
        // Adds to the current selection; ids already present are ignored by the set.
        dataList.forEach { selected.add(it.ipMac) }
        notifyDataSetChanged()
    }

    /** The selected devices, in list order. */
    fun getSelectedList(): List<DeviceGameBean> = dataList.filter { it.ipMac in selected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemHostDeviceManagerBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = dataList[position]
        with(holder.binding) {
            cbSelect.visibility = if (editMode) View.VISIBLE else View.GONE
            cbSelect.isChecked = device.ipMac in selected
            ivDeviceIcon.setImageResource(
                when (device.type?.lowercase()) {
                    "switch" -> R.mipmap.ic_game_device_switch
                    "xbox" -> R.mipmap.ic_game_device_xbox
                    else -> R.mipmap.ic_game_device_ps5
                }
            )
            // Falls back to the type when there is no name; both null shows nothing.
            tvDeviceName.text = device.name ?: device.type
            // Missing parts are dropped, so one value shows alone and none gives empty text.
            tvDeviceInfo.text = listOfNotNull(device.ip, device.mac).joinToString("  ")
            tvDeviceState.text = context.getString(
                if (device.connected) R.string.box_device_connected else R.string.box_device_offline
            )
            // The selected state lets the layout style connected and offline differently.
            tvDeviceState.isSelected = device.connected
            root.setOnClickListener {
                if (!editMode) return@setOnClickListener
                // getOrNull also turns NO_POSITION (-1) into null, so a tap on a row being removed
                // does nothing.
                val item = dataList.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
                // remove returns false when the id was absent, so the id is then added: a toggle.
                if (!selected.remove(item.ipMac)) selected.add(item.ipMac)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            root.setOnLongClickListener {
                val current = holder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) onItemLongClick(current)
                // Returning true consumes the long press, so no tap follows it.
                true
            }
        }
    }

    override fun getItemCount(): Int = dataList.size
}
