/*
 * Binds no view fields; the fragment layout's root goes to ViewLookupBinding untouched, so
 * children are looked up from it.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_fragment_user_head.xml (root tagged layout/common_fragment_user_head_0): no views are bound. */
public class CommonFragmentUserHeadBinding extends ViewLookupBinding {
  public CommonFragmentUserHeadBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
