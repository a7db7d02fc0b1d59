/*
 * Binds the cancel-done screen's layout, adding nothing to ViewLookupBinding beyond the
 * constructor.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_activity_cancel_done.xml (root tagged layout/mine_activity_cancel_done_0): no views are bound. */
public class MineActivityCancelDoneBinding extends ViewLookupBinding {
  /**
   * Hands both arguments to the base constructor, with no view lookups after it.
   */
  public MineActivityCancelDoneBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
