/*
 * Carries the component and root up to ViewLookupBinding unchanged and defines no fields, so
 * callers find children from the root.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_item_search_history.xml (root tagged layout/acc_item_search_history_0): no views are bound. */
public class ItemSearchHistoryBinding extends ViewLookupBinding {
  public ItemSearchHistoryBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
