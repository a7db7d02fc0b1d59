/*
 * Wraps the cancel-account screen's layout root without looking up views or holding any state.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_activity_cancel_account.xml (root tagged layout/mine_activity_cancel_account_0): no views are bound. */
public class MineActivityCancelAccountBinding extends ViewLookupBinding {
  /**
   * Passes the component and the root straight to the base class.
   */
  public MineActivityCancelAccountBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
