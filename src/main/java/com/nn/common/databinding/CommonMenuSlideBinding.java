/*
 * Binds the slide-menu layout by looking up its title view once, by id, when the binding is built;
 * bind returns the binding that DataBindingUtil finds or creates for a view that is already
 * inflated.
 */
package com.nn.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.R;

/** Hand-written binding for res/layout/common_menu_slide.xml (root tagged layout/common_menu_slide_0). */
public class CommonMenuSlideBinding extends ViewLookupBinding {
  public final TextView tvMenuTitle;

  public CommonMenuSlideBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvMenuTitle = root.findViewById(R.id.tv_menu_title);
  }

  public static CommonMenuSlideBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
