/*
 * Binds a dialog that shows hours, minutes and seconds, an auto switch with its surrounding view,
 * and a close text. The views are found once, and inflate builds the dialog's view detached from
 * any parent.
 */
package app.module.minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.libminecenter.R;

/** Binding for res/layout/mine_dlg_remain_time_more.xml (root tagged layout/mine_dlg_remain_time_more_0). */
public class MineDlgRemainTimeMoreBinding extends ViewLookupBinding {
  public final TextView tvRemainHour;
  public final TextView tvRemainMin;
  public final TextView tvRemainSec;
  /**
   * Typed as a plain View, so any view type in the layout matches this id, and only View methods
   * are available on it.
   */
  public final View layoutAutoSwitch;
  public final SwitchCompat switchAuto;
  public final TextView tvClose;

  public MineDlgRemainTimeMoreBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvRemainHour = root.findViewById(R.id.tv_remain_hour);
    tvRemainMin = root.findViewById(R.id.tv_remain_min);
    tvRemainSec = root.findViewById(R.id.tv_remain_sec);
    layoutAutoSwitch = root.findViewById(R.id.layout_auto_switch);
    switchAuto = root.findViewById(R.id.switch_auto);
    tvClose = root.findViewById(R.id.tv_close);
  }

  public static MineDlgRemainTimeMoreBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters on the XML root are not applied.
    return DataBindingUtil.inflate(inflater, R.layout.mine_dlg_remain_time_more, null, false);
  }
}
