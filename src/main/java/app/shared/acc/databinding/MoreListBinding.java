package app.shared.acc.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.nn.libacc.R;

/** Hand-written binding for res/layout/acc_more_list.xml (root tagged layout/acc_more_list_0). */
public class MoreListBinding extends ViewDataBinding {
  public final RecyclerView rvList;
  public final TextView tvEmpty;

  public MoreListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    rvList = root.findViewById(R.id.rv_list);
    tvEmpty = root.findViewById(R.id.tv_empty);
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {}

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {}
}
