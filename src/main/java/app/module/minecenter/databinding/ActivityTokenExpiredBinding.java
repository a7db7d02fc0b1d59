/*
 * Wraps the token-expired layout root without looking up any views or holding any data.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/activity_token_expired.xml (root tagged layout/activity_token_expired_0): no views are bound. */
public class ActivityTokenExpiredBinding extends ViewLookupBinding {
  /**
   * Forwards both arguments unchanged to ViewLookupBinding.
   */
  public ActivityTokenExpiredBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
