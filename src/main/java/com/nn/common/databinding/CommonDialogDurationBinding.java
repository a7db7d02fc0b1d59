/*
 * Binds only the duration dialog's confirm text, found once by id under the root at construction;
 * the field is null if the layout lacks that id.
 */
package com.nn.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.R;

/** Binding for res/layout/common_dialog_duration.xml (root tagged layout/common_dialog_duration_0). */
public class CommonDialogDurationBinding extends ViewLookupBinding {
  public final TextView tvConfirm;

  public CommonDialogDurationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvConfirm = root.findViewById(R.id.tv_confirm);
  }
}
