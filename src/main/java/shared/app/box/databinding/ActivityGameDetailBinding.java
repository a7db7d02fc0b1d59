/*
 * Binding for the game detail layout that only passes the component and root to its parent class.
 * It has no view fields, so any view must be found from the root.
 */
package shared.app.box.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/activity_game_detail.xml (root tagged layout/activity_game_detail_0): no views are bound. */
public class ActivityGameDetailBinding extends ViewLookupBinding {
  public ActivityGameDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
