/*
 * Feeds banner pages to the banner view, starting from an empty list that the banner library
 * fills. Each page binds one BannerBean.
 */
package com.nn.box.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shared.acc.databinding.ItemBannerBinding
import com.bumptech.glide.Glide
import com.nn.box.R
import com.nn.common.bean.other.BannerBean
import com.youth.banner.adapter.BannerAdapter

/** The box tab's banner pages: each shows its banner picture. */
class BoxBannerAdapter : BannerAdapter<BannerBean, BoxBannerAdapter.ViewHolder>(ArrayList<BannerBean>()) {

    class ViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The title becomes the picture's content description, and the placeholder is shown until
     * Glide has loaded imgUrl.
     */
    override fun onBindView(holder: ViewHolder, data: BannerBean, position: Int, size: Int) {
        holder.binding.ivBanner.contentDescription = data.title
        Glide.with(holder.binding.ivBanner).load(data.imgUrl).placeholder(R.drawable.box_banner_place).into(holder.binding.ivBanner)
    }
}
