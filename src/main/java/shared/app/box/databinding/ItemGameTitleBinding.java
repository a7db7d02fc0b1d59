/*
 * Wraps the root of a game title row. The layout exposes no views by id, so only the base
 * constructor runs.
 */
package shared.app.box.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/item_game_title.xml (root tagged layout/item_game_title_0): no views are bound. */
public class ItemGameTitleBinding extends ViewLookupBinding {
  public ItemGameTitleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
