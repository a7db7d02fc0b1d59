/*
 * initData reads the calling row's extras and loads the game list through AccelerateViewModel, and
 * the adapter shows each game with its icon and a check mark on the current one. A tap goes to
 * onGamePicked, which may copy the old area onto the game before returning it and closing.
 */
package com.nn.box.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nn.box.R
import com.nn.common.base.BaseActivity
import com.nn.common.db.table.GameBean
import kotlinx.coroutines.launch
import shared.app.box.databinding.ActivityGameSelectBinding
import shared.app.box.databinding.ItemGameSelectBinding
import shared.core.common.data.viewmodel.AccelerateViewModel

/**
 * Picks the game of a box console. Extras: "PlateId" (the console's platform), "deviceKey" and
 * "DeviceName" of its row, and "GameBaseId"/"gameAreaId" of the game picked before, which is marked.
 * The backend's game list serves every platform. A tap answers RESULT_OK with the game in a bundle
 * extra "gameBean" (under "gameBean" again) and the row's "deviceKey"; picking the marked game
 * again keeps its area.
 */
class GameSelectActivity : BaseActivity<ActivityGameSelectBinding>() {
    private val accelerateViewModel by viewModels<AccelerateViewModel>()
    private val gameAdapter = GameAdapter()
    private var deviceKey: String? = null
    private var currentGameId: String? = null
    private var currentAreaId: String? = null

    override fun isTitleBarEnabled(): Boolean = true

    override fun dataBinding(): ActivityGameSelectBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_game_select)

    override fun initView() {
        binding.rvGame.layoutManager = LinearLayoutManager(this)
        binding.rvGame.adapter = gameAdapter
    }

    override fun initData() {
        deviceKey = intent.getStringExtra("deviceKey")
        currentGameId = intent.getStringExtra("GameBaseId")
        currentAreaId = intent.getStringExtra("gameAreaId")
        binding.tvTitle.text = intent.getStringExtra("DeviceName") ?: getString(R.string.box_game_select_title)
        lifecycleScope.launch {
            val games = accelerateViewModel.getGameList()
            // Null means the request failed and empty means no games; both show tvEmpty, with
            // different text, and a non-empty list hides it.
            binding.tvEmpty.text = getString(if (games == null) R.string.box_data_req_fail else R.string.box_game_select_empty)
            binding.tvEmpty.visibility = if (games.isNullOrEmpty()) View.VISIBLE else View.GONE
            gameAdapter.setGames(games.orEmpty())
        }
    }

    private fun onGamePicked(game: GameBean) {
        val areaId = currentAreaId
        // The old area is kept only for the same game whose areas still include it. E.g. current
        // g1 with area a2: picking g1 with areas a1 and a2 sets areaId a2 and marks only a2
        // selected; picking g2, or g1 without a2, returns the game as loaded.
        if (game.gameBaseId == currentGameId && areaId != null && game.areaDTOS?.any { it.areaId == areaId } == true) {
            game.areaId = areaId
            // This changes the GameBean the adapter holds, not a copy.
            game.areaDTOS?.forEach { it.selected = it.areaId == areaId }
        }
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("gameBean", Bundle().apply { putParcelable("gameBean", game) }).putExtra("deviceKey", deviceKey)
        )
        finish()
    }

    private class ViewHolder(val binding: ItemGameSelectBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class GameAdapter : RecyclerView.Adapter<ViewHolder>() {
        private var games: List<GameBean> = emptyList()

        fun setGames(list: List<GameBean>) {
            games = list
            // Every row is redrawn, since the whole list is replaced.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemGameSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val game = games[position]
            holder.binding.tvGameName.text = game.name
            // INVISIBLE keeps the mark's space in the row.
            holder.binding.ivSelected.visibility = if (game.gameBaseId == currentGameId) View.VISIBLE else View.INVISIBLE
            Glide.with(holder.binding.ivGameIcon).load(game.gameThumb).placeholder(R.drawable.box_ic_game_default)
                .into(holder.binding.ivGameIcon)
            // Set on every bind so a recycled holder reports the game now at its position.
            holder.binding.root.setOnClickListener { onGamePicked(game) }
        }

        override fun getItemCount(): Int = games.size
    }
}
