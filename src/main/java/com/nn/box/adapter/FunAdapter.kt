/*
 * Shows the add-box feature cards from a list given through setItems. Each row binds one
 * BoxFunBean's icon, title and tip.
 */
package com.nn.box.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nn.box.bean.BoxFunBean
import shared.app.box.databinding.ItemBoxFunBinding

/** The feature cards of the add-box page: icon, title and tip. */
class FunAdapter(private val context: Context) : RecyclerView.Adapter<FunAdapter.ViewHolder>() {
    private var items: List<BoxFunBean> = emptyList()

    class ViewHolder(val binding: ItemBoxFunBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(items: List<BoxFunBean>) {
        // A copy is stored, so changes to the caller's list do not reach the rows without another
        // call.
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemBoxFunBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.ivFunIcon.setImageResource(item.iconRes)
        holder.binding.tvFunTitle.text = item.title
        holder.binding.tvFunTip.text = item.tip
    }

    override fun getItemCount(): Int = items.size
}
