/*
 * Wraps the about screen's layout root and adds no fields, setters or binding logic.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_activity_about.xml (root tagged layout/mine_activity_about_0): no views are bound. */
public class MineActivityAboutBinding extends ViewLookupBinding {
  /**
   * Only calls the base constructor with its two arguments.
   */
  public MineActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
