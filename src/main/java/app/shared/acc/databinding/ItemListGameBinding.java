/*
 * A bare ViewLookupBinding subclass for the layout: the constructor forwards its arguments and
 * resolves no child, leaving lookups to the caller.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_item_list_game.xml (root tagged layout/acc_item_list_game_0): no views are bound. */
public class ItemListGameBinding extends ViewLookupBinding {
  public ItemListGameBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
