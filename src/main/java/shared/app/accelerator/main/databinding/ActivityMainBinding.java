/*
 * Looks up the main screen's views by id once, in the constructor, and keeps them as public final
 * fields. They are a drawer, a fragment container, three tab labels, a message badge, and the
 * slide menu, which has its own binding. An id missing from the given root leaves its field null.
 */
package shared.app.accelerator.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.nn.accelerator.box.R;
import com.nn.common.databinding.CommonMenuSlideBinding;

/** Hand-written binding for res/layout/activity_main.xml (root tagged layout/activity_main_0). */
public class ActivityMainBinding extends ViewLookupBinding {
  public final DrawerLayout drawerLayout;
  public final FrameLayout fragmentContainer;
  public final TextView tabBox;
  public final TextView tabMessage;
  public final TextView tvMessageBadge;
  public final TextView tabMine;
  public final CommonMenuSlideBinding menuSlide;

  public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    drawerLayout = root.findViewById(R.id.drawer_layout);
    fragmentContainer = root.findViewById(R.id.fragment_container);
    tabBox = root.findViewById(R.id.tab_box);
    tabMessage = root.findViewById(R.id.tab_message);
    tvMessageBadge = root.findViewById(R.id.tv_message_badge);
    tabMine = root.findViewById(R.id.tab_mine);
    // The slide menu is an include, bound through CommonMenuSlideBinding from the include's root
    // view.
    menuSlide = CommonMenuSlideBinding.bind(root.findViewById(R.id.menu_slide));
  }
}
