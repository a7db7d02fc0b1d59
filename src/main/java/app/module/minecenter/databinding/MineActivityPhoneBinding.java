/*
 * Binds the phone screen's layout without any view fields or state of its own.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_activity_phone.xml (root tagged layout/mine_activity_phone_0): no views are bound. */
public class MineActivityPhoneBinding extends ViewLookupBinding {
  /**
   * Only calls the base constructor, so nothing in this layout is looked up here.
   */
  public MineActivityPhoneBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
