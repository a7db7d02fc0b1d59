/*
 * Exposes the member update screen's user name and its hour, minute and second text views, all
 * looked up once in the constructor, so callers set their text directly.
 */
package app.module.minecenter.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.libminecenter.R;

/** Binding for res/layout/activity_member_update.xml (root tagged layout/activity_member_update_0). */
public class ActivityMemberUpdateBinding extends ViewLookupBinding {
  public final TextView tvUserName;
  public final TextView tvRemainHour;
  public final TextView tvRemainMin;
  public final TextView tvRemainSec;

  public ActivityMemberUpdateBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Each lookup is a fresh search from root, and an id absent from the layout leaves that field
    // null.
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvRemainHour = root.findViewById(R.id.tv_remain_hour);
    tvRemainMin = root.findViewById(R.id.tv_remain_min);
    tvRemainSec = root.findViewById(R.id.tv_remain_sec);
  }
}
