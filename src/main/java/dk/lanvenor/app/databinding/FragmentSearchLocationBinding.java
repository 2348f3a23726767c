/*
 * Binds the search location layout under a ConstraintLayout root. It holds an included back button
 * layout, a TextInputEditText inside a TextInputLayout, a ProgressBar and a RecyclerView. bind
 * walks the children in field order and wraps the included layout in its own BackButtonBinding.
 * The first id not found aborts with a NullPointerException naming it.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.rejsekort.rejsebillet.R;

public final class FragmentSearchLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; callers reach the included layout's children through it.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final TextInputEditText searchEt;

  @NonNull
  public final ProgressBar searchPb;

  @NonNull
  public final RecyclerView searchResultsRv;

  /**
   * Same instance as rootView, taken from the root cast rather than looked up.
   */
  @NonNull
  public final ConstraintLayout searchRoot;

  @NonNull
  public final TextInputLayout searchTil;

  private FragmentSearchLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonBinding includeBackFab, @NonNull TextInputEditText searchEt,
      @NonNull ProgressBar searchPb, @NonNull RecyclerView searchResultsRv,
      @NonNull ConstraintLayout searchRoot, @NonNull TextInputLayout searchTil) {
    this.rootView = rootView;
    this.includeBackFab = includeBackFab;
    this.searchEt = searchEt;
    this.searchPb = searchPb;
    this.searchResultsRv = searchResultsRv;
    this.searchRoot = searchRoot;
    this.searchTil = searchTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching happens only through the explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeBackFab;
      // Kept as a plain View because the included layout's children are bound by
      // BackButtonBinding.bind on the next step.
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      // Runs before searchEt and the later views are checked, so an exception from this call
      // appears ahead of their lookups.
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.searchEt;
      TextInputEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchPb;
      ProgressBar searchPb = ViewBindings.findChildViewById(rootView, id);
      if (searchPb == null) {
        break missingId;
      }

      id = R.id.searchResultsRv;
      RecyclerView searchResultsRv = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRv == null) {
        break missingId;
      }

      // Does not touch id, so if searchTil is missing next, the message still names searchTil. A
      // root of the wrong type throws ClassCastException here, not the missing-view exception.
      ConstraintLayout searchRoot = (ConstraintLayout) rootView;

      id = R.id.searchTil;
      TextInputLayout searchTil = ViewBindings.findChildViewById(rootView, id);
      if (searchTil == null) {
        break missingId;
      }

      // rootView and searchRoot receive the same root instance.
      return new FragmentSearchLocationBinding((ConstraintLayout) rootView,
          binding_includeBackFab, searchEt, searchPb, searchResultsRv, searchRoot, searchTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
