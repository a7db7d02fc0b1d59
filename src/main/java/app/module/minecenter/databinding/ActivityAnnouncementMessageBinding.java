/*
 * Wraps the announcement message layout root in a ViewLookupBinding subclass that adds no fields,
 * setters or binding logic.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/activity_announcement_message.xml (root tagged layout/activity_announcement_message_0): no views are bound. */
public class ActivityAnnouncementMessageBinding extends ViewLookupBinding {
  /**
   * Passes both arguments straight to the base constructor.
   */
  public ActivityAnnouncementMessageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
