/*
 * Binds the third change-phone step layout with no view fields, variables or binding logic.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/change_phone_step_3.xml (root tagged layout/change_phone_step_3_0): no views are bound. */
public class ChangePhoneStep3Binding extends ViewLookupBinding {
  /**
   * Passes the component and the root to ViewLookupBinding and does nothing else.
   */
  public ChangePhoneStep3Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
