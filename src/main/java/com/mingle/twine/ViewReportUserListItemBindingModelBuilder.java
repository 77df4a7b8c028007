/*
 * Declares chainable setters for a report-user list row. Each returns the builder type, so the
 * icon flag, description, id and click listener can be set in one chain.
 */
package com.mingle.twine;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;

@EpoxyBuildScope
public interface ViewReportUserListItemBindingModelBuilder {

    ViewReportUserListItemBindingModelBuilder setIconVisible(Boolean iconVisible);

    ViewReportUserListItemBindingModelBuilder setDescription(CharSequence description);

    ViewReportUserListItemBindingModelBuilder setId(CharSequence id);

    ViewReportUserListItemBindingModelBuilder setOnclickListener(View.OnClickListener onclickListener);
}
