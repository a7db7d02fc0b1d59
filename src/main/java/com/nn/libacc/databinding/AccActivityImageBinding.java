package com.nn.libacc.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.nn.common.widget.looppager.CustomLoopPager;
import com.nn.libacc.R;

/** Hand-written binding for res/layout/acc_activity_image.xml (root tagged layout/acc_activity_image_0). */
public class AccActivityImageBinding extends ViewDataBinding {
  public final CustomLoopPager loopPager;
  public final TextView tvTitle;

  public AccActivityImageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    loopPager = root.findViewById(R.id.loop_pager);
    tvTitle = root.findViewById(R.id.tv_title);
    root.setTag(null);
    setRootTag(root);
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
