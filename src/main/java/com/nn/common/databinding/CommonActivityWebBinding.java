/*
 * Gives the web screen typed fields for its title, toolbar, close icon, feedback entry, red dot,
 * WebView and progress bar. Each is found once by id under the root passed in, and a field stays
 * null for an id missing from the layout.
 */
package com.nn.common.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.nn.common.R;

/** Hand-written binding for res/layout/common_activity_web.xml (root tagged layout/common_activity_web_0). */
public class CommonActivityWebBinding extends ViewLookupBinding {
  public final TextView tvTitle;
  /**
   * Typed as androidx's Toolbar, so the layout must use that class rather than the platform one.
   */
  public final Toolbar toolbar;
  public final ImageView vClose;
  public final RelativeLayout rlMessage;
  public final TextView btnFeedback;
  public final ImageView ivRedRound;
  public final WebView webView;
  public final ProgressBar progressBar;

  public CommonActivityWebBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvTitle = root.findViewById(R.id.tv_title);
    toolbar = root.findViewById(R.id.toolbar);
    vClose = root.findViewById(R.id.v_close);
    rlMessage = root.findViewById(R.id.rl_message);
    btnFeedback = root.findViewById(R.id.btn_feedback);
    ivRedRound = root.findViewById(R.id.iv_red_round);
    webView = root.findViewById(R.id.web_view);
    progressBar = root.findViewById(R.id.progress_bar);
  }
}
