package com.nn.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.nn.common.R;

/** Hand-written binding for res/layout/common_layout_empty.xml (root tagged layout/common_layout_empty_0). */
public class CommonLayoutEmptyBinding extends ViewDataBinding {
  public final ImageView ivEmpty;
  public final TextView errorText;
  public final TextView errorAction;

  public CommonLayoutEmptyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    ivEmpty = root.findViewById(R.id.iv_empty);
    errorText = root.findViewById(R.id.error_text);
    errorAction = root.findViewById(R.id.error_action);
    root.setTag(null);
    setRootTag(root);
  }

  public static CommonLayoutEmptyBinding bind(View view) {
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
