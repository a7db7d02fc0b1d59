/*
 * Joins two things that arrive independently, the TextureView's Surface and the current
 * MediaPlayer, in whichever order they come. setDataSource attaches a surface that already exists,
 * and onSurfaceTextureAvailable attaches to a player that already exists. The prepared flag guards
 * every player call that needs the prepared state; it becomes true in the player's prepared
 * callback and false on error or stop. New players are made only in setDataSource and released
 * only in stopPlay, which also clears player, so the view holds at most one player.
 */
package com.nn.common.widget.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout

/**
 * A video view: a [TextureView] showing a [MediaPlayer]. [setDataSource] prepares a new player
 * asynchronously (it may be called again after [stopPlay] to play the source again); the listeners
 * set on the view are applied to every player it creates, and a source that cannot be opened is
 * reported to the error listener. Start, pause, seek and the getters are
 * safe in any state: before the player is prepared or after it is stopped they do nothing and the
 * getters answer 0.
 */
class VideoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private val textureView = TextureView(context)
    /**
     * Wraps the TextureView's SurfaceTexture while it exists; null before it becomes available and
     * after it is destroyed.
     */
    private var surface: Surface? = null
    private var player: MediaPlayer? = null
    /**
     * Changed only by the current player's callbacks and by stopPlay; every getter and control
     * checks it before touching the player.
     */
    private var prepared = false
    /**
     * Kept on the view, and the player callbacks read these fields when they fire, so a player
     * made earlier still reaches the latest listener.
     */
    private var preparedListener: MediaPlayer.OnPreparedListener? = null
    private var errorListener: MediaPlayer.OnErrorListener? = null
    private var completionListener: MediaPlayer.OnCompletionListener? = null

    init {
        textureView.surfaceTextureListener = this
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        isClickable = true
    }

    /**
     * 0 until prepared; example: right after setDataSource, duration is 0 until the prepared
     * callback has run.
     */
    val duration: Int get() = if (prepared) player?.duration ?: 0 else 0

    val currentPosition: Int get() = if (prepared) player?.currentPosition ?: 0 else 0

    val currentVideoWidth: Int get() = if (prepared) player?.videoWidth ?: 0 else 0

    val currentVideoHeight: Int get() = if (prepared) player?.videoHeight ?: 0 else 0

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        preparedListener = listener
    }

    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        errorListener = listener
    }

    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        completionListener = listener
    }

    /** Drops the current player and prepares [url] in a new one; the prepared listener then runs. */
    fun setDataSource(url: String?) {
        // Releases any earlier player first, so a call during playback stops it; a null or empty
        // url then leaves the view with no player.
        stopPlay()
        if (url.isNullOrEmpty()) return
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setOnPreparedListener {
            // prepared is true before the outside listener runs, so startPlay called inside
            // onPrepared works.
            prepared = true
            preparedListener?.onPrepared(it)
        }
        // An error clears prepared so later controls do nothing; with no listener the handler
        // returns false, which makes MediaPlayer call the completion listener too.
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            prepared = false
            errorListener?.onError(mp, what, extra) ?: false
        }
        mediaPlayer.setOnCompletionListener { completionListener?.onCompletion(it) }
        // An existing surface is attached now; otherwise onSurfaceTextureAvailable attaches one
        // later.
        surface?.let { mediaPlayer.setSurface(it) }
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            // stopPlay releases this player, so the mediaPlayer handed to the error listener below
            // is already released and only identifies the failure.
            stopPlay()
            // Reported later, as the player reports its own errors, so that a listener set right
            // after this call still hears of it.
            post { errorListener?.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0) }
        }
    }

    fun startPlay() {
        // start also resumes after pausePlay; before prepared the call is dropped, not queued.
        if (prepared) player?.start()
    }

    fun pausePlay() {
        // A player that is not playing, finished or already paused, is left alone.
        if (prepared && player?.isPlaying == true) player?.pause()
    }

    /** Stops and releases the player; [setDataSource] makes a new one. */
    fun stopPlay() {
        val mediaPlayer = player ?: return
        // A player still preparing skips stop and is released directly.
        if (prepared) mediaPlayer.stop()
        // player and prepared are cleared before release, so getters and controls stop reaching
        // this player.
        player = null
        prepared = false
        mediaPlayer.release()
    }

    /** True when the prepared video is not playing. */
    fun isPaused(): Boolean = prepared && player?.isPlaying == false

    fun seekTo(ms: Int) {
        if (prepared) player?.seekTo(ms)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        // Attaches to the current player, if there is one; players made later pick up this surface
        // in setDataSource.
        surface = Surface(texture).also { player?.setSurface(it) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        // Detaches the player before the surface it draws to is released; the player gets a
        // surface again when a new texture becomes available.
        player?.setSurface(null)
        surface?.release()
        surface = null
        // true lets the TextureView release the texture now that nothing draws to it.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
