/*
 * Turns games into rows whose download button follows each game's live download state. addAll
 * wraps each GameBean in a GameDLBean, and on bind the Holder moves its change callback onto that
 * bean. A tap maps the bean's current state to an action sent to NNDownloadService, or to an APK
 * install.
 */
package shared.core.acc.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import app.shared.acc.databinding.ItemMoreListBinding
import com.nn.common.config.UserConfig
import com.nn.common.db.table.GameBean
import com.nn.common.utils.CommonUtils
import com.nn.libdownload.bean.GameDLBean
import com.nn.libdownload.bynn.NNDownloadService
import lib.core.common.download.ApkInstaller
import lib.core.data.model.state.DownloadStatus

/**
 * Rows of games, each with its download button. A tap on the button drives the download service
 * by the game's download state: start, pause, continue, or install a finished download.
 */
class MoreListAdapter : RecyclerView.Adapter<MoreListAdapter.Holder>() {

    /** Shows a "Buy" link (the backend's buy page) on each row, when the link is known. */
    var showBuying = false

    /** Notes the games whose file has no MD5 to check it against. */
    var showNoMd5 = false

    private val items = ArrayList<GameDLBean>()

    /** A row; it redraws its button whenever the bound game's download state changes. */
    class Holder(val binding: ItemMoreListBinding) : RecyclerView.ViewHolder(binding.root) {
        // Moving the callback from the old bean to the new one stops a recycled row from redrawing
        // for a game it no longer shows. It also stops beans from holding callbacks of rows that
        // moved on.
        var bean: GameDLBean? = null
            set(value) {
                field?.removeOnPropertyChangedCallback(redraw)
                field = value
                value?.addOnPropertyChangedCallback(redraw)
            }

        private val redraw = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.pvDownload.refresh()
            }
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Null or empty input returns early with no notification. Otherwise the games are appended
     * after the current rows rather than replacing them.
     */
    fun addAll(games: List<GameBean>?) {
        if (games.isNullOrEmpty()) return
        items.addAll(games.map { GameDLBean(it) })
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so it changes with later clear and addAll calls.
     */
    fun getItems(): List<GameDLBean> = items

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemMoreListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        val binding = holder.binding
        // Set before the download view binds, so the redraw callback already follows this row's
        // game.
        holder.bean = bean
        binding.tvName.text = bean.game.name
        binding.tvNoMd5.visibility = if (showNoMd5 && bean.game.md5.isNullOrBlank()) View.VISIBLE else View.GONE
        val buyLink = UserConfig.getBuyLink()
        // The link is read from UserConfig at each bind. An empty link hides the Buy text even
        // when showBuying is set.
        binding.tvBuying.visibility = if (showBuying && buyLink.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvBuying.setOnClickListener { CommonUtils.openBrowser(it.context, buyLink) }
        binding.pvDownload.setGameDLBean(bean).refresh()
        binding.pvDownload.setOnClickListener { onDownloadClicked(it.context, bean) }
    }

    /** Games with location 3 are accelerated only and have nothing to download. */
    private fun onDownloadClicked(context: Context, bean: GameDLBean) {
        if (bean.game.location == 3) return
        val info = bean.state
        // Example: a PAUSED game sends CONTINUE_DOWNLOAD. A null state, or any state not listed,
        // sends START_DOWNLOAD. COMPLETED installs from savedPath, does nothing if savedPath is
        // null, and sends no intent.
        val action = when (info?.state) {
            DownloadStatus.WAITING, DownloadStatus.DOWNLOADING -> "PAUSE_DOWNLOAD"
            DownloadStatus.PAUSED, DownloadStatus.FAILED -> "CONTINUE_DOWNLOAD"
            DownloadStatus.COMPLETED -> {
                info.savedPath?.let { ApkInstaller.getInstance().install(context, it) }
                return
            }
            else -> "START_DOWNLOAD"
        }
        val intent = Intent(context, NNDownloadService::class.java)
        intent.putExtra("KEY", action)
        intent.putExtra("GAME_BASE_ID", bean.game.gameBaseId)
        context.startService(intent)
    }
}
