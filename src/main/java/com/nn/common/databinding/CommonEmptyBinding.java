package com.nn.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.nn.common.R;

/** Hand-written binding for res/layout/common_empty.xml (root tagged layout/common_empty_0). */
public class CommonEmptyBinding extends ViewDataBinding {
  public final ImageView imgEmpty;
  public final TextView errorText;
  public final TextView retry;

  public CommonEmptyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    imgEmpty = root.findViewById(R.id.img_empty);
    errorText = root.findViewById(R.id.error_text);
    retry = root.findViewById(R.id.retry);
    root.setTag(null);
    setRootTag(root);
  }

  public static CommonEmptyBinding bind(View view) {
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
