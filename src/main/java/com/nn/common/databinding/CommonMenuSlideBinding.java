package com.nn.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.nn.common.R;

/** Hand-written binding for res/layout/common_menu_slide.xml (root tagged layout/common_menu_slide_0). */
public class CommonMenuSlideBinding extends ViewDataBinding {
  public final TextView tvMenuTitle;

  public CommonMenuSlideBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    tvMenuTitle = root.findViewById(R.id.tv_menu_title);
    root.setTag(null);
    setRootTag(root);
  }

  public static CommonMenuSlideBinding bind(View view) {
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
