/*
 * Wraps the message list fragment's root in the ViewLookupBinding base, forwarding both
 * constructor arguments and adding nothing.
 */
package app.modules.message.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/message_frag_list.xml (root tagged layout/message_frag_list_0): no views are bound. */
public class MessageFragListBinding extends ViewLookupBinding {
  public MessageFragListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
