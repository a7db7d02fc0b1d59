package shared.app.box.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.nn.box.R;

/** Hand-written binding for res/layout/include_network_not_connect.xml (root tagged layout/include_network_not_connect_0). */
public class IncludeNetworkNotConnectBinding extends ViewDataBinding {
  public final Button btnCheckWifi;

  public IncludeNetworkNotConnectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    btnCheckWifi = root.findViewById(R.id.btn_check_wifi);
    root.setTag(null);
    setRootTag(root);
  }

  public static IncludeNetworkNotConnectBinding bind(View view) {
    return DataBindingUtil.bind(view);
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
