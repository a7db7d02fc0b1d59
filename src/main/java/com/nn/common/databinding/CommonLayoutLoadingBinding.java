package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Hand-written binding for res/layout/common_layout_loading.xml (root tagged layout/common_layout_loading_0). */
public class CommonLayoutLoadingBinding extends ViewDataBinding {
  public CommonLayoutLoadingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  public static CommonLayoutLoadingBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  protected void executeBindings() {}

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {}
}
