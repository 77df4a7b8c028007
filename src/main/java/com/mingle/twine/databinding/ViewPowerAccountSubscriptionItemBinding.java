/*
 * Abstract binding for a power account subscription item that exposes ten views: the root
 * ConstraintLayout, a bonus group and a price group, a countdown timer view, and six text views.
 * Among those text views are the duration, label, monthly cost, original price, current price and
 * coin bonus text. Each is a final field set once in the constructor. The concrete subclass
 * decides which looked-up view fills which parameter.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.views.customviews.CountDownTimerView;

public abstract class ViewPowerAccountSubscriptionItemBinding extends ViewDataBinding {
  public final LinearLayout bonusGroup;

  public final TextView coinBonusText;

  public final ConstraintLayout root;

  public final LinearLayout priceGroup;

  public final CountDownTimerView countdown;

  public final TextView duration;

  public final TextView label;

  public final TextView monthlyCost;

  public final TextView originalPrice;

  public final TextView price;

  protected ViewPowerAccountSubscriptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bonusGroup, TextView coinBonusText,
      ConstraintLayout root, LinearLayout priceGroup, CountDownTimerView countdown,
      TextView duration, TextView label, TextView monthlyCost, TextView originalPrice,
      TextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonusGroup = bonusGroup;
    this.coinBonusText = coinBonusText;
    this.root = root;
    this.priceGroup = priceGroup;
    this.countdown = countdown;
    this.duration = duration;
    this.label = label;
    this.monthlyCost = monthlyCost;
    this.originalPrice = originalPrice;
    this.price = price;
  }
}
