/*
 * Holds the state for one report-user list row and pushes it into a data-binding layout. Each
 * setter calls onMutation before storing its value, so Epoxy can catch changes made after the
 * model was added. The single-argument bind writes all three variables and throws if the layout
 * lacks one; the two-argument bind compares against the previously bound model and rewrites only
 * what differs. equals and hashCode compare data fields by value but listeners only by presence,
 * which decides when Epoxy treats two rows as unchanged. Bind, unbind and visibility events are
 * forwarded to optional listeners.
 */
package com.mingle.twine;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ViewReportUserListItemBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ViewReportUserListItemBindingModelBuilder {
  /**
   * Optional callbacks; each is invoked only when non-null and counts toward equality only by
   * whether it is set.
   */
  private OnModelBoundListener<ViewReportUserListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<ViewReportUserListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<ViewReportUserListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;
  private OnModelVisibilityChangedListener<ViewReportUserListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  private Boolean iconVisible;
  private CharSequence description;
  private View.OnClickListener onclickListener;

  @Override
  protected void setDataBindingVariables(
      ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with the given id, so a model and
    // layout that disagree fail on the first bind with an IllegalStateException instead of showing
    // an empty row.
    if(!binding.setVariable(2, iconVisible)) {
      throw new IllegalStateException("The attribute iconVisible was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!binding.setVariable(1, description)) {
      throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!binding.setVariable(3, onclickListener)) {
      throw new IllegalStateException("The attribute onclickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * When the previously bound model is another type there is nothing to compare, so every variable
   * is written through the full overload; otherwise only differing values are sent to the binding.
   */
  @Override
  protected void setDataBindingVariables(
      ViewDataBinding binding, EpoxyModel model) {
    if (!(model instanceof ViewReportUserListItemBindingModel_)) {
        setDataBindingVariables(binding);
        return;
    }
    ViewReportUserListItemBindingModel_ that = (ViewReportUserListItemBindingModel_) model;
    // Null-safe difference check: both null writes nothing, exactly one null writes, and two
    // non-null values write only if equals reports a difference, for example true against false.
    if((iconVisible != null ? !iconVisible.equals(that.iconVisible) :  that.iconVisible != null )) {
      binding.setVariable(2, iconVisible);
    }
    if((description != null ? !description.equals(that.description) :  that.description != null )) {
      binding.setVariable(1, description);
    }
    // The click listener is compared by presence alone, matching equals and hashCode, so only a
    // switch between null and non-null triggers a write here.
    if((onclickListener == null) != (that.onclickListener == null)) {
      binding.setVariable(3, onclickListener);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public ViewReportUserListItemBindingModel_ setDescription(CharSequence description) {
    // onMutation must run before the field changes so that a model edited after being added to a
    // controller is detected; the other setters keep the same order.
    onMutation();
    this.description = description;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The bound listener runs first, so the following check also covers changes the listener
    // itself makes; any change since the model was added throws with the row position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Catches state changes made between adding the model to the controller and binding it, before
    // any variable is written.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
        return true;
    }
    if (!(o instanceof ViewReportUserListItemBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
        return false;
    }
    ViewReportUserListItemBindingModel_ that = (ViewReportUserListItemBindingModel_) o;
    // Two rows with equal text and icon flag but different non-null listeners compare equal, so a
    // listener swap alone does not make Epoxy rebind the row.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if((iconVisible != null ? !iconVisible.equals(that.iconVisible) :  that.iconVisible != null )) {
      return false;
    }
    if((description != null ? !description.equals(that.description) :  that.description != null )) {
      return false;
    }
    if((onclickListener == null) != (that.onclickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ViewReportUserListItemBindingModel_ setIconVisible(Boolean iconVisible) {
    onMutation();
    this.iconVisible = iconVisible;
    return this;
  }

  @Override
  public ViewReportUserListItemBindingModel_ id(long id) {
    // Both id overloads delegate to Epoxy's own id handling and return this, keeping the builder
    // chain typed as this model.
    super.id(id);
    return this;
  }

  @Override
  public ViewReportUserListItemBindingModel_ setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 for presence, the data fields add their own hash,
    // each step multiplied by 31, so models that compare equal always hash alike.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (iconVisible != null ? iconVisible.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (onclickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base add, the model is registered for debug validation, which the pre-bind and
    // post-bind checks rely on to detect later mutation.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      // The visibility listener sees the event before the base class handles it; the state-change
      // override below follows the same order.
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ViewReportUserListItemBindingModel_ setOnclickListener(
      View.OnClickListener onclickListener) {
    onMutation();
    this.onclickListener = onclickListener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The returned layout must declare the three data variables written in
    // setDataBindingVariables, or the first bind throws.
    return com.mingle.VenezuelaCupid.R.layout.view_report_user_list_item;
  }

  @Override
  public String toString() {
    return "ViewReportUserListItemBindingModel_{"
        + "iconVisible=" + iconVisible
        + ", description=" + description
        + ", onclickListener=" + onclickListener
        + "}"
        + super.toString();
  }
}
