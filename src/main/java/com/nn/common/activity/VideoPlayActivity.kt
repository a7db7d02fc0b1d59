/*
 * Plays one video, given as a URL string in the intent extra "VIDEO_URL", inside the bound player
 * view mp, with a seek bar, elapsed and total time labels, play/pause, close and orientation
 * controls. initData reads the URL and closes the screen if it is null or empty. Otherwise it
 * starts a 50 ms Timer whose ticks go through a WeakHandler, which copies the player's current
 * position onto the seek bar and elapsed label, and then calls loadVideo. The prepared, completion
 * and error listeners move the player between loading, playing, paused and finished. The shared
 * flags isPrepared, isCompleted and seeking decide what a tap does and whether a tick refreshes
 * the seek bar.
 */
package com.nn.common.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Build
import android.os.Message
import android.view.View
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle

import com.nn.common.R
import com.nn.common.base.BaseActivity
import com.nn.common.databinding.CommonActivityVideoBinding
import com.nn.common.handler.WeakHandler
import com.nn.common.utils.CommonUtils
import com.nn.common.utils.ToastUtils
import com.nn.common.utils.LogUtils
import com.nn.common.utils.view.ViewVisibilityUtils

import java.util.Timer
import java.util.TimerTask

class VideoPlayActivity : BaseActivity<CommonActivityVideoBinding>(), View.OnClickListener {

    var url: String? = null
    /**
     * Set true only by the prepared listener and cleared by loadVideo; onClick lets taps toggle
     * playback only while it is true.
     */
    var isPrepared = false  //是否已经准备完毕
    //是否播放完毕
    var isCompleted = false

    //进度条刷新定时器
    var timer: Timer? = null
    //进度条拖动中
    var seeking = false
    //刷新进度条
    var handler: WeakHandler? = null

    //播放完毕
    private fun resetPlayer() {
        // Runs on both completion and error, so the player ends stopped either way; isCompleted
        // makes the next tap on the video reload the source through loadVideo instead of resuming.
        isCompleted = true
        //显示重播按钮
        ViewVisibilityUtils.visible(binding.ivMpPlay)
        //设置为播放图标
        binding.ivPausePlay.setImageResource(R.mipmap.common_video_play)
        //进度为0
        binding.seek.progress = 0
        binding.tvCurrent.text = "00:00"
        //停止播放
        binding.mp.stopPlay()
    }

    private fun startPlayback() {
        // Reached only from onClick, after the source is prepared and the player reports it is
        // paused.
        binding.mp.startPlay()
        //隐藏Play按钮
        ViewVisibilityUtils.gone(binding.ivMpPlay)
        binding.ivPausePlay.setImageResource(R.mipmap.common_video_pause)
    }
    private fun pausePlayback() {
        // Also runs from onPause and from the prepared listener when the screen is not resumed, so
        // the centre play button is visible whenever playback is held.
        binding.mp.pausePlay()
        //显示Play按钮
        ViewVisibilityUtils.visible(binding.ivMpPlay)
        binding.ivPausePlay.setImageResource(R.mipmap.common_video_play)
    }

    /**
     * Fits the video inside the screen at its own aspect ratio. For example, a 1080x1920 screen
     * (ratio 0.5625) and a 1920x1080 video (ratio 1.78) take the first branch and give [1080,
     * 607]; a zero video height yields a zero side, which resizeVideoView ignores.
     */
    private fun fitVideoSize(videoWidth: Int, videoHeight: Int): IntArray {
        var sWidth = CommonUtils.getScreenWidth(this)
        var sHeight = CommonUtils.getScreenHeight(this)
        val videoScale = videoWidth.toFloat() / videoHeight.toFloat()
        val scale = sWidth.toFloat() / sHeight.toFloat()
        if (videoScale > scale) {
            sHeight = (sWidth * (videoHeight.toFloat() / videoWidth.toFloat())).toInt()
        } else {
            sWidth = (sHeight * videoScale).toInt()
        }
        return intArrayOf(sWidth, sHeight)
    }

    private fun loadVideo() {
        // Cleared before loading so taps act on the new source, and show the loading toast until
        // it is prepared. The loading bar stays until onPrepared hides it.
        isCompleted = false
        isPrepared = false
        //显示loading
        ViewVisibilityUtils.visible(binding.pb)
        // The replay button stays hidden while loading; the prepared listener or resetPlayer
        // decides what shows next.
        ViewVisibilityUtils.gone(binding.ivMpPlay)
        // Nothing else happens here; the prepared or error listener reports the outcome.
        binding.mp.setDataSource(url)
    }

    /**
     * Turns milliseconds into mm:ss without an hours field, so 3725000 ms gives 62 minutes and 5
     * seconds, shown as "62:05".
     */
    private fun formatTime(time: Long): String {
        val min = time / 1000 / 60
        val sec = time / 1000 % 60
        var timeStr = if (min < 10) {
            "0" + min
        } else {
            "" + min
        }
        timeStr += ":"
        if (sec < 10) {
            timeStr += "0" + sec
        } else {
            timeStr += "" + sec
        }
        return timeStr
    }

    override fun dataBinding(): CommonActivityVideoBinding {
        return  DataBindingUtil.setContentView<CommonActivityVideoBinding>(this, R.layout.common_activity_video)
    }

    override fun initListener() {
        super.initListener()
        binding.mp.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            ViewVisibilityUtils.gone(binding.pb)
            isPrepared = true
            binding.ivPausePlay.setImageResource(R.mipmap.common_video_pause)
            // The duration is in milliseconds and becomes the seek bar maximum, so bar progress,
            // seekTo and currentPosition all use the same unit.
            val duration = binding.mp.duration
            binding.seek.max = duration
            binding.tvDuration.text = formatTime(duration.toLong())
            // A screen left while loading keeps the video paused until the user taps play.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) it.start() else pausePlayback()
            // Runs after prepare, when the video's own width and height can be read.
            resizeVideoView()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //去除画面遮罩
                try {
                    // Replaces the view's foreground with a transparent drawable once frames can
                    // show; only Error is caught here, not Exception.
                    binding.mp.foreground = ContextCompat.getDrawable(this, R.drawable.common_transparent)
                } catch (ex: Error) {
                    ex.printStackTrace()
                }

            }
        })
        binding.mp.setOnErrorListener(MediaPlayer.OnErrorListener {_, _, _ ->
            resetPlayer()
            false
        })
        binding.mp.setOnCompletionListener {
            resetPlayer()
        }
        // While the thumb is dragged, seeking stops timer ticks from moving it, and the player
        // seeks only when the thumb is released, so drag progress is ignored.
        binding.seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
                LogUtils.d("setOnSeekBarChangeListener", "onStartTrackingTouch");
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                LogUtils.d("setOnSeekBarChangeListener", "onStopTrackingTouch");
                seeking = false
                seekBar?.let {
                    val progress = it.progress
                    binding.mp.seekTo(progress)
                }
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { }
        })
        // All five views go to onClick, which tells them apart by id.
        binding.ivClose.setOnClickListener(this)
        binding.ivPausePlay.setOnClickListener(this)
        binding.ivFullScreen.setOnClickListener(this)
        binding.mp.setOnClickListener(this)
        binding.ivMpPlay.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // Same key that start writes.
        url = intent.getStringExtra("VIDEO_URL")
        if (url == null || url!!.isEmpty()) {
            finish()
        } else {
            //初始化
            binding.pb.progress = 0
            binding.tvCurrent.text = "00:00"
            binding.tvDuration.text = "00:00"
            binding.ivPausePlay.setImageResource(R.mipmap.common_video_play)
            handler = object : WeakHandler(this) {

                override fun handleMsg(msg: Message?) {
                    // Only message 0 is handled, the one each timer tick sends.
                    if (msg?.what == 0) {
                        val position = binding.mp.currentPosition
                        binding.seek.progress = position
                        binding.tvCurrent.text = formatTime(position.toLong())
                    }

                }
            }
            timer = Timer()
            val timerTask = object : TimerTask() {
                override fun run() {
                    // Skipping the tick during a drag keeps the thumb where the user holds it.
                    if (seeking) return
                    handler?.sendEmptyMessage(0)
                }
            }
            // No initial delay and a 50 ms period; ticks also run while loading, paused or
            // finished, and stop only when onDestroy cancels the timer.
            timer?.schedule(timerTask, 0, 50)
            loadVideo()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                finish()
            }
            R.id.iv_full_screen -> {
                // Switches only between landscape and portrait; any other requested orientation,
                // such as the unspecified default, leaves this tap with no effect.
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) { //横向
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖向
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            // Checked in this order: a finished video reloads, a prepared one toggles between play
            // and pause, and one still loading only shows a toast.
            R.id.mp, R.id.iv_mp_play, R.id.iv_pause_play -> {
                if (isCompleted) {
                    loadVideo()
                } else if (isPrepared) {
                    if (binding.mp.isPaused()) {
                        startPlayback()
                    } else {
                        pausePlayback()
                    }

                }else{
                    ToastUtils.show(R.string.common_video_loading)
                }
            }
        }
    }

    private fun resizeVideoView() {
        //调整视频比例
        val videoWidth = binding.mp.currentVideoWidth
        val videoHeight = binding.mp.currentVideoHeight
        val fitSize = fitVideoSize(videoWidth, videoHeight)
        val width = fitSize[0]
        val height = fitSize[1]
        // Zero sides from fitVideoSize, for example while the video size is unknown, leave the
        // current layout as it is.
        if (width > 0 && height > 0) {
            binding.layoutPlayer.layoutParams.width = width
            binding.layoutPlayer.layoutParams.height = height
            binding.mp.layoutParams.width = width
            binding.mp.layoutParams.height = height
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        var width = 0
        var height = 0
        var sWidth = CommonUtils.getScreenWidth(this)
        var sHeight = CommonUtils.getScreenHeight(this)

        // Landscape fills the screen using its long and short sides; portrait uses the short side
        // for width and the dp_185 dimension for height.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) { //横向
            width = Math.max(sWidth,sHeight)
            height =  Math.min(sWidth,sHeight)
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            width = Math.min(CommonUtils.getScreenWidth(this),CommonUtils.getScreenHeight(this))
            height = this.resources.getDimensionPixelSize(R.dimen.dp_185)
        }

        // Width stays 0 when the requested orientation is neither, and the layout is then left
        // alone.
        if (width != 0){
            binding.layoutPlayer.layoutParams.width = width
            binding.layoutPlayer.layoutParams.height = height
            binding.mp.layoutParams.width = width
            binding.mp.layoutParams.height = height
            // resizeVideoView overwrites the box just set with the screen-fitted size whenever the
            // video reports nonzero dimensions, so the fixed portrait height remains only while
            // they are zero.
            resizeVideoView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            // Cancelling stops further ticks from reading the player position.
            timer!!.cancel()
        }

        binding.mp.stopPlay()
    }

    override fun onPause() {
        super.onPause()
        // Pauses whenever the screen leaves the foreground; returning does not resume, so the user
        // taps play again.
        pausePlayback()
    }

    companion object {
        /**
         * Passes the URL under the key initData reads; an empty URL makes the screen close itself
         * right away.
         */
        fun start(context: Context, videoUrl: String) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("VIDEO_URL", videoUrl)
            context.startActivity(intent)
        }
    }

}
