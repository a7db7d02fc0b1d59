/*
 * Binds no view of the loading layout and passes the component and root straight to
 * ViewLookupBinding.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/** Hand-written binding for res/layout/common_layout_loading.xml (root tagged layout/common_layout_loading_0). */
public class CommonLayoutLoadingBinding extends ViewLookupBinding {
  public CommonLayoutLoadingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  /**
   * Returns the binding already attached to view, creating one from its layout tag if none exists
   * yet.
   */
  public static CommonLayoutLoadingBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
