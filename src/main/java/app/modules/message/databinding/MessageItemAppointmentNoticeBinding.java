/*
 * Wraps the root of one appointment notice row in the ViewLookupBinding base; construction only
 * hands the component and root to the superclass.
 */
package app.modules.message.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/message_item_appointment_notice.xml (root tagged layout/message_item_appointment_notice_0): no views are bound. */
public class MessageItemAppointmentNoticeBinding extends ViewLookupBinding {
  public MessageItemAppointmentNoticeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
