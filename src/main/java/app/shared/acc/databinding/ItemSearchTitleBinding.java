/*
 * Wraps an already inflated root by forwarding it to ViewLookupBinding, with no fields, so each
 * child has to be found from the root.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_item_search_title.xml (root tagged layout/acc_item_search_title_0): no views are bound. */
public class ItemSearchTitleBinding extends ViewLookupBinding {
  public ItemSearchTitleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
