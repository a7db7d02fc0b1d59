/*
 * Supplies the base for bindings that only look views up. A subclass passes the inflated root to
 * this constructor and then finds its own views; every variable, change and refresh hook is a
 * no-op.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings: a subclass looks its views up once in its constructor; no
 * variables are observed, so there is nothing to execute or invalidate.
 */
public abstract class ViewLookupBinding extends ViewDataBinding {
  protected ViewLookupBinding(DataBindingComponent bindingComponent, View root) {
    // Zero local fields are declared because nothing is observed, which is why onFieldChange can
    // always return false.
    super(bindingComponent, root, 0);
    root.setTag(null);
    // The root's plain tag is cleared first, and then the binding is stored on the root so that it
    // can be found from that view later.
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {}

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {}
}
