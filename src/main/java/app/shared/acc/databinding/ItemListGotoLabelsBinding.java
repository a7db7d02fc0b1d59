/*
 * Only forwards the component and root to ViewLookupBinding; the class has no inflate helper, so
 * callers build it around a root they inflated.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_item_list_goto_labels.xml (root tagged layout/acc_item_list_goto_labels_0): no views are bound. */
public class ItemListGotoLabelsBinding extends ViewLookupBinding {
  public ItemListGotoLabelsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
