/*
 * Wraps the edit-nick dialog layout root with no view fields and no state.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_dialog_edit_nick.xml (root tagged layout/mine_dialog_edit_nick_0): no views are bound. */
public class MineDialogEditNickBinding extends ViewLookupBinding {
  /**
   * Passes both arguments straight through to ViewLookupBinding.
   */
  public MineDialogEditNickBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
