/*
 * Wraps the settings screen's layout root and adds no fields, setters or binding logic.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_activity_setting.xml (root tagged layout/mine_activity_setting_0): no views are bound. */
public class MineActivitySettingBinding extends ViewLookupBinding {
  /**
   * Passes the component and the root straight to ViewLookupBinding.
   */
  public MineActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
