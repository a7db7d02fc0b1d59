/*
 * Constructing it only hands the component and root to ViewLookupBinding; no child lookups are
 * done and no inflate helper exists.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_item_search_recommend.xml (root tagged layout/acc_item_search_recommend_0): no views are bound. */
public class ItemSearchRecommendBinding extends ViewLookupBinding {
  public ItemSearchRecommendBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
