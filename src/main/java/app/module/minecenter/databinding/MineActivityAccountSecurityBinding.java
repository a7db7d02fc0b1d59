/*
 * Binds the account security screen's layout and keeps no view references or data of its own.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_activity_account_security.xml (root tagged layout/mine_activity_account_security_0): no views are bound. */
public class MineActivityAccountSecurityBinding extends ViewLookupBinding {
  /**
   * Forwards both arguments unchanged to ViewLookupBinding and does nothing else.
   */
  public MineActivityAccountSecurityBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
