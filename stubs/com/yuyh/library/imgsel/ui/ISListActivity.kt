// Stand-in for the image selector library's (com.yuyh.library.imgsel, not served) picture list:
// a grid of the device's pictures (from the media store, newest first) drawn by ISNav's loader.
// Tapping one returns its path as the one element of the String list extra "result".
package com.yuyh.library.imgsel.ui

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nn.common.R
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.config.ISListConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ISListActivity : AppCompatActivity() {
    private val paths = mutableListOf<String>()
    private lateinit var list: RecyclerView
    private lateinit var empty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = intent.getSerializableExtra(EXTRA_CONFIG) as? ISListConfig ?: ISListConfig.Builder().build()
        if (config.statusBarColor != 0) window.statusBarColor = config.statusBarColor
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(titleBar(config), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)))
        val body = FrameLayout(this)
        list = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@ISListActivity, COLUMNS)
            adapter = PictureAdapter()
        }
        empty = TextView(this).apply {
            setText(R.string.common_no_picture)
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        body.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        body.addView(empty, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(body, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        lifecycleScope.launch {
            val found = withContext(Dispatchers.IO) { queryPictures() }
            paths.clear()
            paths.addAll(found)
            list.adapter?.notifyDataSetChanged()
            empty.visibility = if (paths.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * This stub's bar has only a back button and a title, so config.btnBgColor and btnTextColor go
     * unused; the library's bar also has a confirm button for multiple selection.
     */
    private fun titleBar(config: ISListConfig): View {
        val bar = FrameLayout(this)
        if (config.titleBgColor != 0) bar.setBackgroundColor(config.titleBgColor)
        val back = ImageView(this).apply {
            if (config.backResId != 0) setImageResource(config.backResId)
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { finish() }
        }
        bar.addView(back, FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START or Gravity.CENTER_VERTICAL))
        val title = TextView(this).apply {
            text = config.title
            if (config.titleColor != 0) setTextColor(config.titleColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        }
        bar.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return bar
    }

    /** Paths of the pictures in the media store, newest first; none when it cannot be read. */
    @Suppress("DEPRECATION")
    private fun queryPictures(): List<String> {
        val result = mutableListOf<String>()
        try {
            contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA), null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
                val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                while (cursor.moveToNext()) {
                    cursor.getString(column)?.takeIf { it.isNotEmpty() }?.let { result.add(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * A tap returns one path at once and closes the list, whatever config.multiSelect and maxNum
     * say; the library's list lets several pictures be picked, up to maxNum, before they are
     * confirmed.
     */
    private fun choose(path: String) {
        setResult(RESULT_OK, Intent().putStringArrayListExtra(EXTRA_RESULT, arrayListOf(path)))
        finish()
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private inner class PictureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Cells are square, each one third of the screen width, so three columns fill the
            // width.
            val size = parent.resources.displayMetrics.widthPixels / COLUMNS
            val image = ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val path = paths[position]
            val image = holder.itemView as ImageView
            ISNav.getInstance().imageLoader?.displayImage(image.context, path, image)
            image.setOnClickListener { choose(path) }
        }

        override fun getItemCount(): Int = paths.size
    }

    companion object {
        const val EXTRA_CONFIG = "config"
        const val EXTRA_RESULT = "result"
        private const val COLUMNS = 3
    }
}
