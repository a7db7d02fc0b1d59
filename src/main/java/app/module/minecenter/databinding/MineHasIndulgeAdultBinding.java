/*
 * Binds an included section that holds the auth name, auth card and back texts;
 * MineActivityIndulgeBinding reaches it through bind on the include's root.
 */
package app.module.minecenter.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.libminecenter.R;

/** Hand-written binding for res/layout/mine_has_indulge_adult.xml (root tagged layout/mine_has_indulge_adult_0). */
public class MineHasIndulgeAdultBinding extends ViewLookupBinding {
  public final TextView tvAuthName;
  public final TextView tvAuthCard;
  public final TextView tvBack;

  public MineHasIndulgeAdultBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvAuthName = root.findViewById(R.id.tv_auth_name);
    tvAuthCard = root.findViewById(R.id.tv_auth_card);
    tvBack = root.findViewById(R.id.tv_back);
  }

  /**
   * DataBindingUtil.bind returns the binding already attached to the view if there is one, and
   * otherwise creates one for its layout.
   */
  public static MineHasIndulgeAdultBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
