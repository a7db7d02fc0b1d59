package shared.app.box.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Hand-written binding for res/layout/include_no_device.xml (root tagged layout/include_no_device_0). */
public class IncludeNoDeviceBinding extends ViewDataBinding {
  public IncludeNoDeviceBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  public static IncludeNoDeviceBinding bind(View view) {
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
