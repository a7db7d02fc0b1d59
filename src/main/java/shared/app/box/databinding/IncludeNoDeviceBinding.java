/*
 * Binds the no-device section. It exposes no views by id, so the binding only carries the root
 * view.
 */
package shared.app.box.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;

/** Hand-written binding for res/layout/include_no_device.xml (root tagged layout/include_no_device_0). */
public class IncludeNoDeviceBinding extends ViewLookupBinding {
  public IncludeNoDeviceBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  /**
   * Resolved through DataBindingUtil.bind from the view's layout tag.
   */
  public static IncludeNoDeviceBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
