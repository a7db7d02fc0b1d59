/*
 * Binds the bind-success section, with a text for the box details and a done button, both found by
 * id under the root.
 */
package shared.app.box.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.box.R;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/include_bind_success.xml (root tagged layout/include_bind_success_0). */
public class IncludeBindSuccessBinding extends ViewLookupBinding {
  public final TextView tvBoxInfo;
  public final Button btnDone;

  public IncludeBindSuccessBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvBoxInfo = root.findViewById(R.id.tv_box_info);
    btnDone = root.findViewById(R.id.btn_done);
  }

  /**
   * Same lookup as the other include bindings: DataBindingUtil.bind resolves the binding for the
   * view, and the result is cast to this class.
   */
  public static IncludeBindSuccessBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
