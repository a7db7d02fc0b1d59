/*
 * Binds a detail dialog that shows three hour, minute and second groups, named super, common and
 * cd key by their ids, plus a close text. The constructor finds all ten views once, and inflate is
 * how callers build the view detached from any parent.
 */
package app.module.minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.libminecenter.R;

/** Binding for res/layout/dialog_time_all_detail.xml (root tagged layout/dialog_time_all_detail_0). */
public class DialogTimeAllDetailBinding extends ViewLookupBinding {
  public final TextView tvSuperHour;
  public final TextView tvSuperMin;
  public final TextView tvSuperSec;
  public final TextView tvCommonHour;
  public final TextView tvCommonMin;
  public final TextView tvCommonSec;
  public final TextView tvCdKeyHour;
  public final TextView tvCdKeyMin;
  public final TextView tvCdKeySec;
  public final TextView tvClose;

  public DialogTimeAllDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Each group uses three separate views, so hours, minutes and seconds are set one by one; a
    // missing id leaves its field null.
    tvSuperHour = root.findViewById(R.id.tv_super_hour);
    tvSuperMin = root.findViewById(R.id.tv_super_min);
    tvSuperSec = root.findViewById(R.id.tv_super_sec);
    tvCommonHour = root.findViewById(R.id.tv_common_hour);
    tvCommonMin = root.findViewById(R.id.tv_common_min);
    tvCommonSec = root.findViewById(R.id.tv_common_sec);
    tvCdKeyHour = root.findViewById(R.id.tv_cd_key_hour);
    tvCdKeyMin = root.findViewById(R.id.tv_cd_key_min);
    tvCdKeySec = root.findViewById(R.id.tv_cd_key_sec);
    tvClose = root.findViewById(R.id.tv_close);
  }

  public static DialogTimeAllDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout parameters on the XML root are not applied, so the caller
    // sizes the view when it attaches it.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_time_all_detail, null, false);
  }
}
