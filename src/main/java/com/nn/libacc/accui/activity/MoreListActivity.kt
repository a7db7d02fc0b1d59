/*
 * Loads a game list picked by `code`, shows it in the adapter, and watches the download of each
 * shown item. For code 0 one typed list is read. For codes 1 and 2 the list and the auth games are
 * fetched at the same time, and games whose gameBaseId is in the auth list are dropped. Download
 * updates go to downloadState. That method copies the state and, when asked, checks the MD5 before
 * passing the game to onGameVerified.
 */
package com.nn.libacc.accui.activity

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.nn.common.db.table.DownloadInfo
import com.nn.common.db.table.GameBean
import com.nn.libacc.R
import com.nn.libdownload.bean.GameDLBean
import shared.core.acc.ui.adapter.MoreListAdapter
import shared.core.common.data.viewmodel.AccelerateViewModel
import shared.core.common.util.Md5Utils
import com.nn.common.utils.ToastUtils
import core.lib.download.manager.DownloadManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MoreListActivity : BaseRecyclerActivity<GameDLBean, MoreListAdapter>() {

    val accelerateViewModel: AccelerateViewModel by viewModels()

    override suspend fun loadData() {
        var games: ArrayList<GameBean>? = null
        // Any `code` other than 0, 1 or 2 leaves games null, so the empty view is shown.
        when (code) {
            0 -> games = accelerateViewModel.getGamesByType("hot_speed") as ArrayList<GameBean>?

            1, 2 -> {
                var authGames: List<GameBean>? = null
                // coroutineScope returns only after both launches finish, so games and authGames
                // are set before the filter below reads them.
                coroutineScope {
                    launch {
                        when (code) {
                            1 -> games = accelerateViewModel.getGamePage(1, 100)

                            2 -> games =
                                accelerateViewModel.getGameList()
                        }
                    }
                    launch {
                        val nResponse = accelerateViewModel.getAuthGames()
                        val response = nResponse?.retData
                        if (!response.isNullOrEmpty()) {
                            authGames = response
                        }
                    }
                }

                // Leave out games that are already in the auth list
                games = if (authGames.isNullOrEmpty()) {
                    games
                } else {
                    if (games.isNullOrEmpty()) {
                        null
                    } else {
                        // Example: games [A, B, C] with auth [B] gives [A, C].
                        ArrayList(games!!.filter { game ->
                            authGames!!.none { auth -> auth.gameBaseId == game.gameBaseId }
                        })
                    }
                }
            }
        }

        if (games.isNullOrEmpty()) {
            showEmpty()
        } else {
            showContent()
            // Buying and no-MD5 display are turned on only for code 1.
            mAdapter.showBuying = code == 1
            mAdapter.showNoMd5 = code == 1
            mAdapter.clear()
            mAdapter.addAll(games)

            mAdapter.getItems().forEach {
                if (it is GameDLBean) {
                    // Each observer is tied to this activity and to one adapter item.
                    DownloadManager.getInstance().observe(
                        this@MoreListActivity,
                        it
                    ) { info, needMd5, downloadInfo -> downloadState(it, info, needMd5, downloadInfo) }
                }
            }
        }
    }

    private suspend fun downloadState(
        bean: GameDLBean,
        info: GameDLBean,
        needMd5: Boolean,
        downloadInfo: DownloadInfo
    ) {
        // The state is copied before any MD5 check, so it updates even when the check is skipped
        // or fails.
        bean.game.state = info.state
        if (!needMd5) {
            return
        }
        val md5 = info.game.md5
        val md5Matches = Md5Utils.checkMd5(md5, downloadInfo)
        if (!md5Matches) {
            ToastUtils.show(getString(R.string.common_md5_check_failed))
            return
        }
        // onGameVerified waits until the activity is resumed.
        lifecycleScope.launchWhenResumed {
            onGameVerified(info.game)
        }
    }
}
