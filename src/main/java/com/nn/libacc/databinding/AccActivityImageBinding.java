/*
 * Looks up the two views of the image screen once, in the constructor, and exposes them as final
 * fields.
 */
package com.nn.libacc.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.common.widget.looppager.CustomLoopPager;
import com.nn.libacc.R;

/** Hand-written binding for res/layout/acc_activity_image.xml (root tagged layout/acc_activity_image_0). */
public class AccActivityImageBinding extends ViewLookupBinding {
  public final CustomLoopPager loopPager;
  public final TextView tvTitle;

  public AccActivityImageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // findViewById gives null when the layout has no view with that id.
    loopPager = root.findViewById(R.id.loop_pager);
    tvTitle = root.findViewById(R.id.tv_title);
  }
}
