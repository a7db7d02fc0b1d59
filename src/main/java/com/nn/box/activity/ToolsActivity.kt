/*
 * Lists the box's tool screens in a vertical RecyclerView and opens the matching activity when a
 * row is tapped. The fixed tools list is the adapter's only data, so its order is the row order
 * and its size is the row count. Each row's icon, title and target screen come from one Tool
 * entry.
 */
package com.nn.box.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nn.box.R
import com.nn.common.base.BaseActivity
import shared.app.box.databinding.ActivityToolsBinding
import shared.app.box.databinding.ItemToolsBinding

/** The box's tool box: one entry per box screen (settings, Wi-Fi, IP, console devices). */
class ToolsActivity : BaseActivity<ActivityToolsBinding>() {

    /**
     * One tool row: a drawable for the icon, a string resource for the name, and the activity
     * class the row opens.
     */
    private class Tool(@DrawableRes val icon: Int, @StringRes val title: Int, val screen: Class<out Activity>)

    /**
     * Order here is the order on screen; adding an entry adds a row with no other change.
     */
    private val tools = listOf(
        Tool(R.drawable.box_ic_tool_settings, R.string.box_device_manager, NBoxSettingsActivity::class.java),
        Tool(R.drawable.box_ic_tool_wifi, R.string.box_tool_wifi, NBoxWiFiSettingsActivity::class.java),
        Tool(R.drawable.box_ic_tool_ip, R.string.box_tool_ip, NBoxIPSettingsActivity::class.java),
        Tool(R.drawable.box_ic_tool_devices, R.string.box_host_device_manager, HostDeviceManagerActivity::class.java),
    )

    override fun isTitleBarEnabled(): Boolean = true

    override fun dataBinding(): ActivityToolsBinding = DataBindingUtil.setContentView(this, R.layout.activity_tools)

    override fun initView() {
        binding.tvTitle.text = getString(R.string.box_tools_title)
        binding.rvTools.layoutManager = LinearLayoutManager(this)
        // The adapter is an anonymous object built once in initView; it reads the tools list
        // directly, so the list must not change after the adapter is set.
        binding.rvTools.adapter = object : RecyclerView.Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                ViewHolder(ItemToolsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val tool = tools[position]
                holder.binding.ivToolIcon.setImageResource(tool.icon)
                holder.binding.tvToolName.setText(tool.title)
                // The screen is started with a plain explicit Intent and no extras, so each tool
                // screen must load its own data.
                holder.binding.root.setOnClickListener { startActivity(Intent(this@ToolsActivity, tool.screen)) }
            }

            override fun getItemCount(): Int = tools.size
        }
    }

    /**
     * Holds the row binding so that binds reach the icon and name views without view lookups.
     */
    private class ViewHolder(val binding: ItemToolsBinding) : RecyclerView.ViewHolder(binding.root)
}
