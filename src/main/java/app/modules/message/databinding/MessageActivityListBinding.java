/*
 * Binds the message list screen and looks up only its title text view, once, when the binding is
 * constructed.
 */
package app.modules.message.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.message.R;

/** Binding for res/layout/message_activity_list.xml (root tagged layout/message_activity_list_0). */
public class MessageActivityListBinding extends ViewLookupBinding {
  public final TextView tvTitle;

  public MessageActivityListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Left null if the layout has no view with this id, since the lookup result is not checked.
    tvTitle = root.findViewById(R.id.tv_title);
  }
}
