/*
 * Gives the gray dialog typed fields for its content text, a button container with two text
 * actions, a progress container with its bar and label, and a close icon. All are looked up once
 * by id under the root.
 */
package com.nn.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.R;

/** Binding for res/layout/common_dialog_gray.xml (root tagged layout/common_dialog_gray_0). */
public class CommonDialogGrayBinding extends ViewLookupBinding {
  public final TextView tvContent;
  public final LinearLayout llButtons;
  public final TextView tvNextTime;
  public final TextView tvExperience;
  public final LinearLayout llProgress;
  public final ProgressBar progressBar;
  public final TextView tvProgress;
  public final ImageView ivClose;

  /**
   * Each lookup returns null when the layout lacks the id, and a view whose class differs from its
   * field's type throws ClassCastException here.
   */
  public CommonDialogGrayBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvContent = root.findViewById(R.id.tv_content);
    llButtons = root.findViewById(R.id.ll_buttons);
    tvNextTime = root.findViewById(R.id.tv_next_time);
    tvExperience = root.findViewById(R.id.tv_experience);
    llProgress = root.findViewById(R.id.ll_progress);
    progressBar = root.findViewById(R.id.progress_bar);
    tvProgress = root.findViewById(R.id.tv_progress);
    ivClose = root.findViewById(R.id.iv_close);
  }
}
