/*
 * Resolves the list and its empty-state text by id from the given root once, in the constructor.
 * There is no inflate helper, so an instance is built around a root inflated elsewhere; a missing
 * id leaves its field null.
 */
package app.shared.acc.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.nn.libacc.R;

/** Hand-written binding for res/layout/acc_more_list.xml (root tagged layout/acc_more_list_0). */
public class MoreListBinding extends ViewLookupBinding {
  public final RecyclerView rvList;
  public final TextView tvEmpty;

  public MoreListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    rvList = root.findViewById(R.id.rv_list);
    tvEmpty = root.findViewById(R.id.tv_empty);
  }
}
