/*
 * Adds nothing to ViewLookupBinding: it is made from an already inflated root, and children are
 * found from that root by whoever uses it.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_item_list_banner.xml (root tagged layout/acc_item_list_banner_0): no views are bound. */
public class ItemListBannerBinding extends ViewLookupBinding {
  public ItemListBannerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
