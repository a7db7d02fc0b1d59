/*
 * Wraps the root of a game list title row in the ViewLookupBinding base; construction hands both
 * arguments to the superclass and adds nothing.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_game_item_title.xml (root tagged layout/acc_game_item_title_0): no views are bound. */
public class GameItemTitleBinding extends ViewLookupBinding {
  public GameItemTitleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
