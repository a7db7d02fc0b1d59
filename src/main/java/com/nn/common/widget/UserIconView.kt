/*
 * Loads the avatar in a coroutine tied to the lifecycle owner of the view tree. The url is read
 * from the user table on the IO dispatcher, then Glide loads it with a circle crop once back on
 * the main thread.
 */
package com.nn.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nn.common.R
import com.nn.common.db.dao.UserDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The signed-in user's round avatar; the placeholder art while there is no avatar url. */
class UserIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** Reads the signed-in user's avatar url and loads it into this view. */
    fun refreshIcon() {
        // Before the view is attached there is no lifecycle owner, so the placeholder is shown and
        // nothing loads.
        val owner = findViewTreeLifecycleOwner() ?: return showPlaceholder()
        owner.lifecycleScope.launch {
            val url = withContext(Dispatchers.IO) {
                UserDatabase.getDatabase(context).getUserDao().getUser()?.userUrl
            }
            if (url.isNullOrEmpty()) {
                showPlaceholder()
            } else {
                Glide.with(this@UserIconView)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.common_ic_user_placeholder)
                    .error(R.drawable.common_ic_user_placeholder)
                    .into(this@UserIconView)
            }
        }
    }

    private fun showPlaceholder() {
        // Clearing any pending Glide request first keeps a late avatar load from replacing the
        // placeholder.
        Glide.with(this).clear(this)
        setImageResource(R.drawable.common_ic_user_placeholder)
    }
}
