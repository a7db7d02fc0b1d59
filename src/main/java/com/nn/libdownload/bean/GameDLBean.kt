/*
 * Only the state setter signals a change; game stays the same object for the item's life.
 */
package com.nn.libdownload.bean

import androidx.databinding.BaseObservable
import com.nn.common.db.table.DownloadInfo
import com.nn.common.db.table.GameBean

/**
 * A game list item with its download record. Observable: setting [state] notifies the callbacks
 * added by the row showing it, so the row redraws as the download moves on.
 */
class GameDLBean(val game: GameBean, state: DownloadInfo? = game.state) : BaseObservable() {
    var state: DownloadInfo? = state
        set(value) {
            field = value
            // notifyChange signals every property at once, since state has no @Bindable id of its
            // own.
            notifyChange()
        }
}
