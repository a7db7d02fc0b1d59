/*
 * Turns an inflated message-screen view into its typed binding object. Layout resource ids are
 * first mapped to small local codes in layoutIdToCode; getDataBinder then switches on that code
 * and checks the root view's tag string before building the matching binding class. LayoutIds
 * supplies the reverse path from a tag string to a resource id, and BrIds maps binding variable
 * ids to their names. All three tables are filled in static initializers, so they are complete
 * before any lookup reads them.
 */
package com.nn.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.modules.message.databinding.AppointmentNoticeActivityBinding;
import app.modules.message.databinding.MessageActivityListBinding;
import app.modules.message.databinding.MessageFragListBinding;
import app.lib.message.databinding.MessageFragmentBinding;
import app.modules.message.databinding.MessageItemAppointmentNoticeBinding;
import app.modules.message.databinding.MessageItemFootBinding;
import app.modules.message.databinding.MessageItemMsgBinding;
import app.modules.message.databinding.MessageItemProgramBinding;
import app.modules.message.databinding.MessageItemTypesBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get yields 0 for an absent key, and
     * getDataBinder treats 0 as "not one of these layouts". Each code must match exactly one case
     * in the switch below.
     */
    private static final int LAYOUT_APPOINTMENT_NOTICE_ACTIVITY = 1;

    private static final int LAYOUT_ACTIVITY_LIST = 2;

    private static final int LAYOUT_FRAG_LIST = 3;

    private static final int LAYOUT_FRAGMENT = 4;

    private static final int LAYOUT_ITEM_APPOINTMENT_NOTICE = 5;

    private static final int LAYOUT_ITEM_FOOT = 6;

    private static final int LAYOUT_ITEM_MSG = 7;

    private static final int LAYOUT_ITEM_PROGRAM = 8;

    private static final int LAYOUT_ITEM_TYPES = 9;

    /**
     * Keys are R.layout ids and values are the local codes above; the capacity of 9 matches the
     * nine entries put in the static block.
     */
    private static final SparseIntArray layoutIdToCode = new SparseIntArray(9);

    static {
        layoutIdToCode.put(R.layout.message_activity_appointment_notice, LAYOUT_APPOINTMENT_NOTICE_ACTIVITY);
        layoutIdToCode.put(R.layout.message_activity_list, LAYOUT_ACTIVITY_LIST);
        layoutIdToCode.put(R.layout.message_frag_list, LAYOUT_FRAG_LIST);
        layoutIdToCode.put(R.layout.message_fragment, LAYOUT_FRAGMENT);
        layoutIdToCode.put(R.layout.message_item_appointment_notice, LAYOUT_ITEM_APPOINTMENT_NOTICE);
        layoutIdToCode.put(R.layout.message_item_foot, LAYOUT_ITEM_FOOT);
        layoutIdToCode.put(R.layout.message_item_msg, LAYOUT_ITEM_MSG);
        layoutIdToCode.put(R.layout.message_item_program, LAYOUT_ITEM_PROGRAM);
        layoutIdToCode.put(R.layout.message_item_types, LAYOUT_ITEM_TYPES);
    }

    /**
     * Returns three further mappers that the data binding framework can consult for layouts and
     * variable ids not listed here. A new list and new instances are built on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.nn.common.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null when the layout id is not one of the nine listed, so the caller can fall back
     * to another mapper. For a listed layout it requires a tag and throws when the tag is missing
     * or differs from that layout's expected string.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Example: R.layout.message_item_msg maps to 7, which selects the case that builds
        // MessageItemMsgBinding, while an id not in the table maps to the default 0 and ends at
        // the final return null.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be listed, so an unlisted layout
            // whose view has no tag still yields null instead of an exception.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_APPOINTMENT_NOTICE_ACTIVITY: {
                    // Calling equals on the constant keeps this comparison working when the tag is
                    // not a String; such a tag simply fails the match and reaches the exception.
                    if ("layout/message_activity_appointment_notice_0".equals(tag)) {
                        return new AppointmentNoticeActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_activity_appointment_notice is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_LIST: {
                    if ("layout/message_activity_list_0".equals(tag)) {
                        return new MessageActivityListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_activity_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAG_LIST: {
                    if ("layout/message_frag_list_0".equals(tag)) {
                        return new MessageFragListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_frag_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT: {
                    if ("layout/message_fragment_0".equals(tag)) {
                        return new MessageFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_APPOINTMENT_NOTICE: {
                    if ("layout/message_item_appointment_notice_0".equals(tag)) {
                        return new MessageItemAppointmentNoticeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_item_appointment_notice is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_FOOT: {
                    if ("layout/message_item_foot_0".equals(tag)) {
                        return new MessageItemFootBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_item_foot is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_MSG: {
                    if ("layout/message_item_msg_0".equals(tag)) {
                        return new MessageItemMsgBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_item_msg is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_PROGRAM: {
                    if ("layout/message_item_program_0".equals(tag)) {
                        return new MessageItemProgramBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_item_program is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_TYPES: {
                    if ("layout/message_item_types_0".equals(tag)) {
                        return new MessageItemTypesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_item_types is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Never returns a binding: an empty or null array gives null at once, and for a listed layout
     * the only effect is the exception when the first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is read; the remaining views are not inspected.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a tag such as "layout/message_frag_list_0" to R.layout.message_frag_list; a null or
     * unrecognised tag gives 0, the same "unknown" value that layoutIdToCode returns.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpCode = LayoutIds.layoutNameToId.get(tag);
        // The map holds Integer values, so an absent key comes back as null and must be turned
        // into 0 here before unboxing.
        return tmpCode == null ? 0 : tmpCode;
    }

    /**
     * Returns the variable name for an id, for example 2 gives "viewModel"; SparseArray.get
     * returns null for an id not in the table.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpCode = BrIds.brIdToName.get(localId);
        return tmpCode;
    }

    /**
     * Holds the tag-to-layout table, and the private constructor keeps it from being instantiated.
     * Each key is the same string that getDataBinder compares against for that layout, so the two
     * lists must stay in step.
     */
    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(9);

        static {
            layoutNameToId.put("layout/message_activity_appointment_notice_0", R.layout.message_activity_appointment_notice);
            layoutNameToId.put("layout/message_activity_list_0", R.layout.message_activity_list);
            layoutNameToId.put("layout/message_frag_list_0", R.layout.message_frag_list);
            layoutNameToId.put("layout/message_fragment_0", R.layout.message_fragment);
            layoutNameToId.put("layout/message_item_appointment_notice_0", R.layout.message_item_appointment_notice);
            layoutNameToId.put("layout/message_item_foot_0", R.layout.message_item_foot);
            layoutNameToId.put("layout/message_item_msg_0", R.layout.message_item_msg);
            layoutNameToId.put("layout/message_item_program_0", R.layout.message_item_program);
            layoutNameToId.put("layout/message_item_types_0", R.layout.message_item_types);
        }

        private LayoutIds() {}
    }

    public static class BrIds {
        /**
         * Id 0 is named "_all" and ids 1 to 3 name the binding variables; the capacity of 4
         * matches the four entries added below.
         */
        public static final SparseArray<String> brIdToName = new SparseArray<String>(4);

        static {
            brIdToName.put(0, "_all");
            brIdToName.put(1, "accMode");
            brIdToName.put(2, "viewModel");
            brIdToName.put(3, "viewState");
        }

        private BrIds() {}
    }
}
