/*
 * Passes the component and root to ViewLookupBinding and stores nothing, so any child of either
 * game area layout is looked up from the root by its user.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Hand-written binding for res/layout/item_game_area.xml and res/layout/acc_item_game_area.xml (roots tagged layout/<name>_0): no views or variables are bound. */
public class ItemGameAreaBinding extends ViewLookupBinding {
  public ItemGameAreaBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
