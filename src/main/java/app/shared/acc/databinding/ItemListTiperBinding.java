/*
 * Forwards to ViewLookupBinding and keeps no references of its own, so children are looked up
 * through the root view when needed.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_item_list_tiper.xml (root tagged layout/acc_item_list_tiper_0): no views are bound. */
public class ItemListTiperBinding extends ViewLookupBinding {
  public ItemListTiperBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
