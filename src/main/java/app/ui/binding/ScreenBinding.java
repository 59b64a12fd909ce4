/*
 * Gives typed references to every required child view of the screen layout, so callers use fields
 * instead of repeated ID lookups. There are two ways to get an instance: inflate the layout with
 * one of the two inflate methods, or pass an already-inflated root to bind. Both ways end in bind,
 * which finds each child by resource ID and passes them all to the private constructor. A binding
 * exists only when every lookup succeeds and the root is a ConstraintLayout. Each field is set
 * once in the constructor and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zipoapps.ads.PhShimmerBannerAdView;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * The constructor is private, so bind is the only way to build an instance, and inflate also goes
 * through bind.
 */
public final class ScreenBinding {
  /**
   * This is the same object as constraintLayoutA, because bind passes the root cast to
   * ConstraintLayout for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutA;

  @NonNull
  public final ConstraintLayout constraintLayoutB;

  /**
   * Holds the view with ID image_view_b's neighbour image_view_a. Field names here do not follow
   * resource IDs, so check the constructor's assignments before renaming a field or an ID.
   */
  @NonNull
  public final ImageView backBtn;

  /**
   * Holds the view with ID image_view_b.
   */
  @NonNull
  public final ImageView myLocation;

  @NonNull
  public final ImageView imageViewC;

  @NonNull
  public final ImageView imageViewD;

  /**
   * Holds the view with ID linear_layout_a.
   */
  @NonNull
  public final LinearLayout llMain;

  /**
   * Holds the view with ID linear_layout_b.
   */
  @NonNull
  public final LinearLayout coutCurDay;

  /**
   * Holds the view with ID linear_layout_c.
   */
  @NonNull
  public final LinearLayout llNoInternet;

  @NonNull
  public final LinearLayout linearLayoutD;

  @NonNull
  public final LinearLayout linearLayoutE;

  @NonNull
  public final LinearLayout linearLayoutF;

  @NonNull
  public final LinearLayout linearLayoutG;

  @NonNull
  public final LinearLayout linearLayoutH;

  @NonNull
  public final LinearLayout linearLayoutI;

  @NonNull
  public final LinearLayout linearLayoutJ;

  @NonNull
  public final LinearLayout linearLayoutK;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PhShimmerBannerAdView shimmerAdView;

  /**
   * Holds the view with ID recycler_view.
   */
  @NonNull
  public final RecyclerView rvMain;

  /**
   * Holds the view with ID relative_layout_a.
   */
  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout relativeLayoutB;

  /**
   * This is the AndroidX appcompat SearchView, not the platform class, and it holds the view with
   * ID search_view.
   */
  @NonNull
  public final SearchView search;

  /**
   * Holds the view with ID eighth_text.
   */
  @NonNull
  public final TextView uvindexTV;

  /**
   * Holds the view with ID eleventh_text.
   */
  @NonNull
  public final TextView gustTV;

  /**
   * Holds the view with ID fifth_text.
   */
  @NonNull
  public final TextView tempValTV;

  /**
   * Holds the view with ID first_text.
   */
  @NonNull
  public final TextView searchCity;

  /**
   * Holds the view with ID fourth_text.
   */
  @NonNull
  public final TextView tempTV;

  /**
   * Holds the view with ID ninth_text.
   */
  @NonNull
  public final TextView feelsLikeTV;

  /**
   * Holds the view with ID second_text.
   */
  @NonNull
  public final TextView currentCity;

  /**
   * Holds the view with ID seventh_text.
   */
  @NonNull
  public final TextView windTV;

  /**
   * Holds the view with ID sixth_text.
   */
  @NonNull
  public final TextView humidityVal;

  /**
   * Holds the view with ID tenth_text.
   */
  @NonNull
  public final TextView visibilityTV;

  /**
   * Holds the view with ID third_text.
   */
  @NonNull
  public final TextView conditionTV;

  @NonNull
  public final TextView thirteenthText;

  /**
   * Holds the view with ID twelfth_text.
   */
  @NonNull
  public final TextView pressureTV;

  @NonNull
  public final View viewA;

  @NonNull
  public final View viewB;

  @NonNull
  public final View viewC;

  @NonNull
  public final View viewD;

  @NonNull
  public final View viewE;

  /**
   * Arguments are matched by position only. Many neighbouring parameters share a type, so swapping
   * two TextView arguments in bind would still compile but wire the wrong widget to a field.
   */
  private ScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutA, @NonNull ConstraintLayout constraintLayoutB,
      @NonNull ImageView imageViewA, @NonNull ImageView imageViewB, @NonNull ImageView imageViewC,
      @NonNull ImageView imageViewD, @NonNull LinearLayout linearLayoutA,
      @NonNull LinearLayout linearLayoutB, @NonNull LinearLayout linearLayoutC,
      @NonNull LinearLayout linearLayoutD, @NonNull LinearLayout linearLayoutE,
      @NonNull LinearLayout linearLayoutF, @NonNull LinearLayout linearLayoutG,
      @NonNull LinearLayout linearLayoutH, @NonNull LinearLayout linearLayoutI,
      @NonNull LinearLayout linearLayoutJ, @NonNull LinearLayout linearLayoutK,
      @NonNull NestedScrollView scrollView, @NonNull PhShimmerBannerAdView shimmerAdView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayoutA,
      @NonNull RelativeLayout relativeLayoutB, @NonNull SearchView searchView,
      @NonNull TextView eighthText, @NonNull TextView eleventhText, @NonNull TextView fifthText,
      @NonNull TextView firstText, @NonNull TextView fourthText, @NonNull TextView ninthText,
      @NonNull TextView secondText, @NonNull TextView seventhText, @NonNull TextView sixthText,
      @NonNull TextView tenthText, @NonNull TextView thirdText, @NonNull TextView thirteenthText,
      @NonNull TextView twelfthText, @NonNull View viewA, @NonNull View viewB,
      @NonNull View viewC, @NonNull View viewD, @NonNull View viewE) {
    // Parameter names follow the resource IDs and field names follow screen roles, and these
    // assignments are the only place that links the two.
    this.rootView = rootView;
    this.constraintLayoutA = constraintLayoutA;
    this.constraintLayoutB = constraintLayoutB;
    this.backBtn = imageViewA;
    this.myLocation = imageViewB;
    this.imageViewC = imageViewC;
    this.imageViewD = imageViewD;
    this.llMain = linearLayoutA;
    this.coutCurDay = linearLayoutB;
    this.llNoInternet = linearLayoutC;
    this.linearLayoutD = linearLayoutD;
    this.linearLayoutE = linearLayoutE;
    this.linearLayoutF = linearLayoutF;
    this.linearLayoutG = linearLayoutG;
    this.linearLayoutH = linearLayoutH;
    this.linearLayoutI = linearLayoutI;
    this.linearLayoutJ = linearLayoutJ;
    this.linearLayoutK = linearLayoutK;
    this.scrollView = scrollView;
    this.shimmerAdView = shimmerAdView;
    this.rvMain = recyclerView;
    this.rlData = relativeLayoutA;
    this.relativeLayoutB = relativeLayoutB;
    this.search = searchView;
    this.uvindexTV = eighthText;
    this.gustTV = eleventhText;
    this.tempValTV = fifthText;
    this.searchCity = firstText;
    this.tempTV = fourthText;
    this.feelsLikeTV = ninthText;
    this.currentCity = secondText;
    this.windTV = seventhText;
    this.humidityVal = sixthText;
    this.visibilityTV = tenthText;
    this.conditionTV = thirdText;
    this.thirteenthText = thirteenthText;
    this.pressureTV = twelfthText;
    this.viewA = viewA;
    this.viewB = viewB;
    this.viewC = viewC;
    this.viewD = viewD;
    this.viewE = viewE;
  }

  /**
   * Returns the layout's top view, which is also exposed as constraintLayoutA.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes that need a parent are not applied and the
   * view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root instead of parent. A
    // non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.screen, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view whose top is a ConstraintLayout, or the cast below throws ClassCastException. It
   * looks up the children in a fixed order and reports only the first one missing.
   */
  @NonNull
  public static ScreenBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Every exit from this block except the return goes to the throw below. Each lookup sets id
    // first, so after a break id still names the view that was null. For example, if first_text is
    // found and second_text is not, the break leaves id at R.id.second_text and the message names
    // that resource.
    missingId: {
      id = R.id.first_text;
      // The search looks beneath rootView, not at rootView itself. The generic result is cast
      // where it is assigned, so a child with a matching ID but a different class throws
      // ClassCastException instead of being reported as missing.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.eighth_text;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.ninth_text;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.tenth_text;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = R.id.shimmer_ad_view;
      // The ad view is required like any other child, so a layout without it cannot be bound.
      PhShimmerBannerAdView shimmerAdView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdView == null) {
        break missingId;
      }

      id = R.id.relative_layout_a;
      RelativeLayout relativeLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutA == null) {
        break missingId;
      }

      id = R.id.linear_layout_a;
      LinearLayout linearLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutA == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.linear_layout_b;
      LinearLayout linearLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutB == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.linear_layout_c;
      LinearLayout linearLayoutC = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutC == null) {
        break missingId;
      }

      id = R.id.linear_layout_d;
      LinearLayout linearLayoutD = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutD == null) {
        break missingId;
      }

      id = R.id.linear_layout_e;
      LinearLayout linearLayoutE = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutE == null) {
        break missingId;
      }

      id = R.id.image_view_a;
      ImageView imageViewA = ViewBindings.findChildViewById(rootView, id);
      if (imageViewA == null) {
        break missingId;
      }

      id = R.id.image_view_b;
      ImageView imageViewB = ViewBindings.findChildViewById(rootView, id);
      if (imageViewB == null) {
        break missingId;
      }

      id = R.id.image_view_c;
      ImageView imageViewC = ViewBindings.findChildViewById(rootView, id);
      if (imageViewC == null) {
        break missingId;
      }

      // The root view itself backs this field.
      ConstraintLayout constraintLayoutA = (ConstraintLayout) rootView;

      id = R.id.image_view_d;
      ImageView imageViewD = ViewBindings.findChildViewById(rootView, id);
      if (imageViewD == null) {
        break missingId;
      }

      id = R.id.linear_layout_f;
      LinearLayout linearLayoutF = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutF == null) {
        break missingId;
      }

      id = R.id.constraint_layout_b;
      // Unlike constraintLayoutA, which is the root, this is a child found by its own ID.
      ConstraintLayout constraintLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutB == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.eleventh_text;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = R.id.twelfth_text;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      id = R.id.linear_layout_g;
      LinearLayout linearLayoutG = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutG == null) {
        break missingId;
      }

      id = R.id.view_a;
      // Looked up as a plain View, so a widget of any class under view_a meets the check.
      View viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      id = R.id.view_b;
      View viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      id = R.id.view_c;
      View viewC = ViewBindings.findChildViewById(rootView, id);
      if (viewC == null) {
        break missingId;
      }

      id = R.id.view_d;
      View viewD = ViewBindings.findChildViewById(rootView, id);
      if (viewD == null) {
        break missingId;
      }

      id = R.id.view_e;
      View viewE = ViewBindings.findChildViewById(rootView, id);
      if (viewE == null) {
        break missingId;
      }

      id = R.id.thirteenth_text;
      TextView thirteenthText = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthText == null) {
        break missingId;
      }

      id = R.id.relative_layout_b;
      RelativeLayout relativeLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutB == null) {
        break missingId;
      }

      id = R.id.linear_layout_h;
      LinearLayout linearLayoutH = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutH == null) {
        break missingId;
      }

      id = R.id.linear_layout_i;
      LinearLayout linearLayoutI = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutI == null) {
        break missingId;
      }

      id = R.id.linear_layout_j;
      LinearLayout linearLayoutJ = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutJ == null) {
        break missingId;
      }

      id = R.id.linear_layout_k;
      LinearLayout linearLayoutK = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutK == null) {
        break missingId;
      }

      // The cast root is passed twice, once as the private root and once as constraintLayoutA. The
      // other arguments must follow the constructor's order, which differs from the lookup order
      // above.
      return new ScreenBinding(constraintLayoutA, constraintLayoutA, constraintLayoutB,
          imageViewA, imageViewB, imageViewC, imageViewD, linearLayoutA, linearLayoutB,
          linearLayoutC, linearLayoutD, linearLayoutE, linearLayoutF, linearLayoutG, linearLayoutH,
          linearLayoutI, linearLayoutJ, linearLayoutK, scrollView, shimmerAdView, recyclerView,
          relativeLayoutA, relativeLayoutB, searchView, eighthText, eleventhText, fifthText,
          firstText, fourthText, ninthText, secondText, seventhText, sixthText, tenthText,
          thirdText, thirteenthText, twelfthText, viewA, viewB, viewC, viewD, viewE);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException, so code that catches binding errors must expect
    // that type. Nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
