/*
 * Binds the fourth change-phone step layout and only wraps its root in a ViewLookupBinding
 * subclass.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/change_phone_step_4.xml (root tagged layout/change_phone_step_4_0): no views are bound. */
public class ChangePhoneStep4Binding extends ViewLookupBinding {
  /**
   * Runs no lookups after the super call, so this class holds no state.
   */
  public ChangePhoneStep4Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
