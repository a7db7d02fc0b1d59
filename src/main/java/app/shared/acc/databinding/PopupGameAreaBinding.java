/*
 * Passes its arguments straight to ViewLookupBinding and looks nothing up, so the layout's
 * children are found from its root by the caller.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_popup_game_area.xml (root tagged layout/acc_popup_game_area_0): no views are bound. */
public class PopupGameAreaBinding extends ViewLookupBinding {
  public PopupGameAreaBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
