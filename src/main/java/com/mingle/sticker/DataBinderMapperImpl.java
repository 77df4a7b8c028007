/*
 * Maps this module's three data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a small local code through a lookup table, then the root view's
 * tag is checked against the tag expected for that layout before the binding is built, and a
 * mismatched tag throws. The base adapters mapper and another module's mapper are reported as
 * dependencies, so the data binding runtime can consult them for layouts this mapper does not
 * know. Reverse lookups turn a tag back into a layout id and a local property id into its name.
 */
package com.mingle.sticker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.sticker.databinding.EmojiFragmentBindingImpl;
import com.mingle.sticker.databinding.LayoutInputBarBindingImpl;
import com.mingle.sticker.databinding.StickerHolderFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_EMOJIFRAGMENT = 1;

  private static final int LAYOUT_LAYOUTINPUTBAR = 2;

  private static final int LAYOUT_STICKERHOLDERFRAGMENT = 3;

  /**
   * An unknown layout id reads back as 0, which both getDataBinder methods treat as not handled,
   * so the local codes start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_fragment, LAYOUT_EMOJIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_input_bar, LAYOUT_LAYOUTINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_holder_fragment, LAYOUT_STICKERHOLDERFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mingle.global.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layouts outside this module yield null, letting the caller try a dependency mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EMOJIFRAGMENT: {
          if("layout/emoji_fragment_0".equals(tag)) {
            return new EmojiFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINPUTBAR: {
          if("layout/layout_input_bar_0".equals(tag)) {
            return new LayoutInputBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_input_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_STICKERHOLDERFRAGMENT: {
          if("layout/sticker_holder_fragment_0".equals(tag)) {
            return new StickerHolderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sticker_holder_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same value used for layouts this mapper does not know.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/emoji_fragment_0", R.layout.emoji_fragment);
      sKeys.put("layout/layout_input_bar_0", R.layout.layout_input_bar);
      sKeys.put("layout/sticker_holder_fragment_0", R.layout.sticker_holder_fragment);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Only property id 0 has a name, "_all".
      sKeys.put(0, "_all");
    }
  }
}
