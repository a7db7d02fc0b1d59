/*
 * Holds only what ViewLookupBinding keeps from the constructor; with no fields and no inflate
 * helper, an instance comes from handing an inflated root to the constructor.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_item_game_label_classify.xml (root tagged layout/acc_item_game_label_classify_0): no views are bound. */
public class ItemGameLabelClassifyBinding extends ViewLookupBinding {
  public ItemGameLabelClassifyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
