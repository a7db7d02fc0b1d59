/*
 * Wraps the game report dialog's root in the ViewLookupBinding base; construction forwards the
 * component and root and adds nothing.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_dialog_game_report.xml (root tagged layout/acc_dialog_game_report_0): no views are bound. */
public class DialogGameReportBinding extends ViewLookupBinding {
  public DialogGameReportBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
