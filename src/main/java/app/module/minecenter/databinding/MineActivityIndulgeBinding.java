/*
 * Binds the indulge screen: name and id inputs with sure and cancel texts, error and success
 * panels, and two included sections that get their own bindings. Every lookup happens once in the
 * constructor, and the fields are final.
 */
package app.module.minecenter.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.libminecenter.R;

/** Hand-written binding for res/layout/mine_activity_indulge.xml (root tagged layout/mine_activity_indulge_0). */
public class MineActivityIndulgeBinding extends ViewLookupBinding {
  public final TextView tvBack;
  public final LinearLayout cvInput;
  public final EditText etName;
  public final EditText etId;
  public final TextView tvSure;
  public final TextView tvCancel;
  public final LinearLayout cvError;
  public final LinearLayout cvSuccess;
  public final MineHasIndulgeTeenagerBinding includeHasIndulgeTeenager;
  public final MineHasIndulgeAdultBinding includeHasIndulgeAdult;

  public MineActivityIndulgeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // root.findViewById searches depth-first through the whole tree, and both included layouts
    // also contain tv_back, so which view matches here depends on child order in the layout.
    tvBack = root.findViewById(R.id.tv_back);
    cvInput = root.findViewById(R.id.cv_input);
    etName = root.findViewById(R.id.et_name);
    etId = root.findViewById(R.id.et_id);
    tvSure = root.findViewById(R.id.tv_sure);
    tvCancel = root.findViewById(R.id.tv_cancel);
    cvError = root.findViewById(R.id.cv_error);
    cvSuccess = root.findViewById(R.id.cv_success);
    // bind hands the include's root to DataBindingUtil.bind, which returns the binding for that
    // view's layout.
    includeHasIndulgeTeenager = MineHasIndulgeTeenagerBinding.bind(root.findViewById(R.id.include_has_indulge_teenager));
    includeHasIndulgeAdult = MineHasIndulgeAdultBinding.bind(root.findViewById(R.id.include_has_indulge_adult));
  }
}
