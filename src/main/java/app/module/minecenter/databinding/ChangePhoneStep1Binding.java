/*
 * Binds the first change-phone step layout with no view fields and no state of its own.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/change_phone_step_1.xml (root tagged layout/change_phone_step_1_0): no views are bound. */
public class ChangePhoneStep1Binding extends ViewLookupBinding {
  /**
   * Hands the component and the root unchanged to the base constructor.
   */
  public ChangePhoneStep1Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
