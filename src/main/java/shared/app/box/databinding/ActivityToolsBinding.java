/*
 * Exposes the tools screen's title text and its list view, both looked up by id from the root
 * passed to the constructor.
 */
package shared.app.box.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.nn.box.R;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/activity_tools.xml (root tagged layout/activity_tools_0). */
public class ActivityToolsBinding extends ViewLookupBinding {
  public final TextView tvTitle;
  public final RecyclerView rvTools;

  /**
   * This constructor only finds rvTools; it sets no adapter or layout manager on it.
   */
  public ActivityToolsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvTitle = root.findViewById(R.id.tv_title);
    rvTools = root.findViewById(R.id.rv_tools);
  }
}
