/*
 * Binds the binding-check section: a progress bar, a state text and a retry button, each found by
 * id under the root.
 */
package shared.app.box.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.box.R;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/include_bind_checking.xml (root tagged layout/include_bind_checking_0). */
public class IncludeBindCheckingBinding extends ViewLookupBinding {
  public final ProgressBar pbChecking;
  public final TextView tvCheckingState;
  public final Button btnRetry;

  public IncludeBindCheckingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    pbChecking = root.findViewById(R.id.pb_checking);
    tvCheckingState = root.findViewById(R.id.tv_checking_state);
    btnRetry = root.findViewById(R.id.btn_retry);
  }

  /**
   * Returns the view's existing binding, or one the data-binding mapper creates from its layout
   * tag. The inferred return type casts the result to this class.
   */
  public static IncludeBindCheckingBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
