/*
 * Maps this module's three layout resources to their data-binding classes and back. getDataBinder
 * turns an Android layout resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag before building ActivityMainBinding, ActivityWelcomeBinding or
 * DialogPrivacyBinding. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString turns a numeric binding-variable id into its name. collectDependencies
 * returns nine other mappers so that layouts not listed here can still be looked up.
 */
package com.nn.accelerator.box;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shared.app.accelerator.main.databinding.ActivityMainBinding;
import shared.app.accelerator.main.databinding.ActivityWelcomeBinding;
import shared.app.accelerator.main.databinding.DialogPrivacyBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder uses that 0 to tell unknown layouts from known ones. A layout mapped to 0 could
   * never be bound.
   */
  private static final int LAYOUT_ACTIVITY_MAIN = 1;

  private static final int LAYOUT_ACTIVITY_WELCOME = 2;

  private static final int LAYOUT_DIALOG_PRIVACY = 3;

  /**
   * Adding a layout here also needs a matching switch case and an InnerLayoutIdLookup tag entry.
   * Without them its binding is never built or its tag never resolves.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITY_WELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOG_PRIVACY);
  }

  /**
   * Returns null for a layout id that is not in the lookup. For a known id, the root view's tag
   * must be "layout/<name>_0". For example, R.layout.activity_welcome gives local id 2, and only
   * the tag "layout/activity_welcome_0" yields an ActivityWelcomeBinding. Any other tag throws
   * IllegalArgumentException, and a missing tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_MAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_WELCOME: {
          if("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_PRIVACY: {
          if("layout/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null whenever it does not throw. It throws RuntimeException only when the array is
   * non-empty, the layout id is known and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: "layout/dialog_privacy_0" gives R.layout.dialog_privacy, while a null
   * or unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Any id outside 0 to 19 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.nn.box.DataBinderMapperImpl());
    result.add(new com.nn.common.DataBinderMapperImpl());
    result.add(new com.nn.libacc.DataBinderMapperImpl());
    result.add(new com.nn.libdownload.DataBinderMapperImpl());
    result.add(new com.nn.libinstall.DataBinderMapperImpl());
    result.add(new com.nn.libminecenter.DataBinderMapperImpl());
    result.add(new com.nn.message.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Id 0 is "_all", and ids 1 to 19 follow the variable names in sorted order.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "accMode");
      sKeys.put(2, "accelerateInfo");
      sKeys.put(3, "areaBean");
      sKeys.put(4, "bean");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "game");
      sKeys.put(7, "gameBean");
      sKeys.put(8, "gameNode");
      sKeys.put(9, "gameThumbImg");
      sKeys.put(10, "isDeleteMode");
      sKeys.put(11, "labelDto");
      sKeys.put(12, "loginViewModel");
      sKeys.put(13, "pcUserInfo");
      sKeys.put(14, "state");
      sKeys.put(15, "telNum");
      sKeys.put(16, "title");
      sKeys.put(17, "userBean");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "viewState");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Each key must equal, character for character, the tag that getDataBinder tests for that
     * layout, including the "_0" suffix.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
    }

    private InnerLayoutIdLookup() {}
  }
}
