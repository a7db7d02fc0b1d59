/*
 * Gives the video screen typed fields for its player, playback controls, seek bar and time labels.
 * Each field is looked up once by id under the root the constructor receives and is never
 * reassigned. A view missing from the layout leaves its field null, so the ids here must match the
 * layout.
 */
package com.nn.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.R;
import com.nn.common.widget.video.VideoPlayerView;

/** Hand-written binding for res/layout/common_activity_video.xml (root tagged layout/common_activity_video_0). */
public class CommonActivityVideoBinding extends ViewLookupBinding {
  public final FrameLayout layoutPlayer;
  public final VideoPlayerView mp;
  public final ImageView ivMpPlay;
  public final ProgressBar pb;
  public final ImageView ivClose;
  public final ImageView ivPausePlay;
  public final SeekBar seek;
  public final TextView tvCurrent;
  public final TextView tvDuration;
  public final ImageView ivFullScreen;

  public CommonActivityVideoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    layoutPlayer = root.findViewById(R.id.layout_player);
    // The view with id mp must be a VideoPlayerView; a view of any other class fails this
    // assignment with a ClassCastException.
    mp = root.findViewById(R.id.mp);
    ivMpPlay = root.findViewById(R.id.iv_mp_play);
    pb = root.findViewById(R.id.pb);
    ivClose = root.findViewById(R.id.iv_close);
    ivPausePlay = root.findViewById(R.id.iv_pause_play);
    seek = root.findViewById(R.id.seek);
    tvCurrent = root.findViewById(R.id.tv_current);
    tvDuration = root.findViewById(R.id.tv_duration);
    ivFullScreen = root.findViewById(R.id.iv_full_screen);
  }
}
