/*
 * Registers a fixed set of data-binding item layouts with Epoxy's annotation processor, which
 * generates one model class per listed layout. The empty interface exists only to carry the
 * annotation.
 */
package com.mingle.twine.views.binding;

import com.airbnb.epoxy.EpoxyDataBindingLayouts;
import com.mingle.VenezuelaCupid.R;

@EpoxyDataBindingLayouts({
       R.layout.item_explore_no_data,
       R.layout.item_loading,
       R.layout.item_explore_profile,
       R.layout.item_near_by,
       R.layout.item_explore_display_mode,
       R.layout.item_community,
       R.layout.item_discover_loading,
       R.layout.item_explore_header_category,
       R.layout.item_explore_menu,
       R.layout.item_filter,
       R.layout.item_filter_locations,
       R.layout.item_recap_list
})
interface EpoxyDataBindingConfig {
}
