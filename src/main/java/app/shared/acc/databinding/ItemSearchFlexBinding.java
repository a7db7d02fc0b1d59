/*
 * Resolves no child views; it only passes the component and an inflated root through to
 * ViewLookupBinding, leaving lookups to the caller.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_item_search_flex.xml (root tagged layout/acc_item_search_flex_0): no views are bound. */
public class ItemSearchFlexBinding extends ViewLookupBinding {
  public ItemSearchFlexBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
