/*
 * Forwards the component and root unchanged to ViewLookupBinding and keeps no fields of its own;
 * child lookups stay with the caller.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_setting_dlg_tip.xml (root tagged layout/acc_setting_dlg_tip_0): no views are bound. */
public class SettingDlgTipBinding extends ViewLookupBinding {
  public SettingDlgTipBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
