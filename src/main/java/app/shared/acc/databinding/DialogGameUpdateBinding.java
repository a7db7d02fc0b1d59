/*
 * Wraps the game update dialog's root in the ViewLookupBinding base, with a constructor that only
 * hands its two arguments to the superclass.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_dialog_game_update.xml (root tagged layout/acc_dialog_game_update_0): no views are bound. */
public class DialogGameUpdateBinding extends ViewLookupBinding {
  public DialogGameUpdateBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
