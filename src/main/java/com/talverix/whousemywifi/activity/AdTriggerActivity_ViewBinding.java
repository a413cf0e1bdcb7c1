/*
 * Connects AdTriggerActivity's view fields and click methods to its inflated layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target. It gives lightBoxAnimation, btnClose and ivRefresh debounced click listeners that call
 * onViewClicked, onViewCloseClicked and onViewRefreshClicked. Those three views are kept so unbind
 * can detach their listeners, and unbind clears every field and can succeed only once.
 */
package com.talverix.whousemywifi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.talverix.whousemywifi.R;

public class AdTriggerActivity_ViewBinding implements Unbinder {
  private AdTriggerActivity target;

  /**
   * Held only so unbind can remove the listeners, because the target's fields are nulled before
   * these are used.
   */
  private View lightBoxView;
  private View btnCloseView;
  private View ivRefreshView;

  public AdTriggerActivity_ViewBinding(AdTriggerActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing or the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.lightBoxAnimation, "field 'lightBoxAnimation' and method 'onViewClicked'");
    target.lightBoxAnimation = Utils.castView(view, R.id.lightBoxAnimation, "field 'lightBoxAnimation'", LottieAnimationView.class);
    lightBoxView = view;
    // DebouncingOnClickListener turns a burst of taps within one frame into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.giftAnimationView = Utils.findRequiredViewAsType(source, R.id.giftAnimationView, "field 'giftAnimationView'", LottieAnimationView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewCloseClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewRefreshClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Only the refresh handler receives the clicked view, matching the signature
        // onViewRefreshClicked(View).
        target.onViewRefreshClicked(clickedView);
      }
    });
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdTriggerActivity target = this.target;
    // target doubles as the bound flag. The first unbind nulls it, so a second call throws here
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightBoxAnimation = null;
    target.giftAnimationView = null;
    target.adContainer = null;
    target.btnClose = null;
    target.ivRefresh = null;
    target.layoutContainer = null;

    lightBoxView.setOnClickListener(null);
    lightBoxView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
