/*
 * Binds the scan screen's constraint layout to typed references for sixteen views: top and bottom
 * control areas, a camera access error panel with its button, a scan box with two progress bars, a
 * hint controller, and a scroll view holding a linear ticket holder. Inflation ends in bind, which
 * looks up fifteen of them by id and takes the remaining one, clMainView, to be the root itself.
 * The private constructor runs only after every lookup has succeeded, so each field of a returned
 * binding is set. The first missing id stops binding with a NullPointerException naming that view.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.checkin.scan.hints.CheckinHintController;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomControl;

  @NonNull
  public final AppCompatButton btReportProblem;

  @NonNull
  public final AppCompatButton cameraAccessButton;

  @NonNull
  public final RelativeLayout cameraAccessError;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child, so
   * clMainView and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout clMainView;

  /**
   * Found by the same typed id lookup as the platform widgets, so the view under this id must be a
   * CheckinHintController or the cast fails with a ClassCastException.
   */
  @NonNull
  public final CheckinHintController hintsController;

  @NonNull
  public final AppCompatImageButton ibHelp;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivScanBox;

  /**
   * pScanProgress and progressBar are separate views under separate ids; each is checked and
   * reported on its own.
   */
  @NonNull
  public final ProgressBar pScanProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout scanBoxHolder;

  @NonNull
  public final LinearLayout ticketsItemHolder;

  /**
   * ticketsItemHolder and this scroll view are both searched from the root, not from each other,
   * so each needs its own id in the layout.
   */
  @NonNull
  public final ScrollView ticketsScrollView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final AppCompatTextView tvScanTitle;

  private FragmentScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomControl, @NonNull AppCompatButton btReportProblem,
      @NonNull AppCompatButton cameraAccessButton, @NonNull RelativeLayout cameraAccessError,
      @NonNull ConstraintLayout clMainView, @NonNull CheckinHintController hintsController,
      @NonNull AppCompatImageButton ibHelp, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivScanBox, @NonNull ProgressBar pScanProgress,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout scanBoxHolder,
      @NonNull LinearLayout ticketsItemHolder, @NonNull ScrollView ticketsScrollView,
      @NonNull RelativeLayout topBar, @NonNull AppCompatTextView tvScanTitle) {
    this.rootView = rootView;
    this.bottomControl = bottomControl;
    this.btReportProblem = btReportProblem;
    this.cameraAccessButton = cameraAccessButton;
    this.cameraAccessError = cameraAccessError;
    this.clMainView = clMainView;
    this.hintsController = hintsController;
    this.ibHelp = ibHelp;
    this.ivLogo = ivLogo;
    this.ivScanBox = ivScanBox;
    this.pScanProgress = pScanProgress;
    this.progressBar = progressBar;
    this.scanBoxHolder = scanBoxHolder;
    this.ticketsItemHolder = ticketsItemHolder;
    this.ticketsScrollView = ticketsScrollView;
    this.topBar = topBar;
    this.tvScanTitle = tvScanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by hand below, so a true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // The fifteen lookups run in a fixed order, and the first one that returns null jumps to the
    // error, skipping every later view.
    missingId: {
      id = R.id.bottomControl;
      ConstraintLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.btReportProblem;
      // The assigned variable's type decides the cast, so a view under this id that is not an
      // AppCompatButton fails with a ClassCastException rather than the null check.
      AppCompatButton btReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (btReportProblem == null) {
        break missingId;
      }

      id = R.id.cameraAccessButton;
      AppCompatButton cameraAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraAccessButton == null) {
        break missingId;
      }

      id = R.id.cameraAccessError;
      RelativeLayout cameraAccessError = ViewBindings.findChildViewById(rootView, id);
      if (cameraAccessError == null) {
        break missingId;
      }

      // clMainView is the root itself, so no search or null check happens here and the error
      // message can never name it.
      ConstraintLayout clMainView = (ConstraintLayout) rootView;

      id = R.id.hintsController;
      CheckinHintController hintsController = ViewBindings.findChildViewById(rootView, id);
      if (hintsController == null) {
        break missingId;
      }

      id = R.id.ibHelp;
      AppCompatImageButton ibHelp = ViewBindings.findChildViewById(rootView, id);
      if (ibHelp == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivScanBox;
      AppCompatImageView ivScanBox = ViewBindings.findChildViewById(rootView, id);
      if (ivScanBox == null) {
        break missingId;
      }

      id = R.id.pScanProgress;
      ProgressBar pScanProgress = ViewBindings.findChildViewById(rootView, id);
      if (pScanProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scanBoxHolder;
      // scanBoxHolder is searched from the root like the rest, not from ivScanBox or any other
      // view, so its id must be found in the whole tree.
      ConstraintLayout scanBoxHolder = ViewBindings.findChildViewById(rootView, id);
      if (scanBoxHolder == null) {
        break missingId;
      }

      id = R.id.ticketsItemHolder;
      LinearLayout ticketsItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (ticketsItemHolder == null) {
        break missingId;
      }

      id = R.id.ticketsScrollView;
      ScrollView ticketsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsScrollView == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvScanTitle;
      AppCompatTextView tvScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTitle == null) {
        break missingId;
      }

      // The root is cast again here and, in effect, passed twice: once as rootView and once,
      // through clMainView, as a public field.
      return new FragmentScanBinding((ConstraintLayout) rootView, bottomControl, btReportProblem,
          cameraAccessButton, cameraAccessError, clMainView, hintsController, ibHelp, ivLogo,
          ivScanBox, pScanProgress, progressBar, scanBoxHolder, ticketsItemHolder,
          ticketsScrollView, topBar, tvScanTitle);
    }
    // id still holds the failed lookup. For example, if topBar were absent after all earlier views
    // were found, the message would name the topBar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
