/*
 * Wraps the root of the appointment notice screen in the ViewLookupBinding base; the constructor
 * passes the component and root on and keeps no view fields of its own.
 */
package app.modules.message.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/message_activity_appointment_notice.xml (root tagged layout/message_activity_appointment_notice_0): no views are bound. */
public class AppointmentNoticeActivityBinding extends ViewLookupBinding {
  public AppointmentNoticeActivityBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
