/*
 * Every lookup returns a fixed null or 0 whatever its arguments, so the data binding framework,
 * which tries each module's mapper, gets its bindings from other modules.
 */
package com.nn.libinstall;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding mapper of the libinstall module. The module has no data binding layouts, so every
 * lookup answers "not mine": null for a binder, 0 for a layout id, null for a BR name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * 0 means the tag names no layout known here.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
