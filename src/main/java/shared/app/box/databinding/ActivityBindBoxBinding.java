/*
 * Keeps the bind-box screen's title and its two includes, checking and success, each wrapped in
 * its own binding built from the include's root. All lookups run once in the constructor, after
 * the parent constructor.
 */
package shared.app.box.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.box.R;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/activity_bind_box.xml (root tagged layout/activity_bind_box_0). */
public class ActivityBindBoxBinding extends ViewLookupBinding {
  public final TextView tvTitle;
  public final IncludeBindCheckingBinding layoutChecking;
  public final IncludeBindSuccessBinding layoutSuccess;

  public ActivityBindBoxBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvTitle = root.findViewById(R.id.tv_title);
    layoutChecking = IncludeBindCheckingBinding.bind(root.findViewById(R.id.layout_checking));
    layoutSuccess = IncludeBindSuccessBinding.bind(root.findViewById(R.id.layout_success));
  }
}
