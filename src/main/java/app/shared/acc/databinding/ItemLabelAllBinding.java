/*
 * Forwards its two constructor arguments to ViewLookupBinding and adds no fields, so children of
 * the layout are reached through the root view.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_item_label_all.xml (root tagged layout/acc_item_label_all_0): no views are bound. */
public class ItemLabelAllBinding extends ViewLookupBinding {
  public ItemLabelAllBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
