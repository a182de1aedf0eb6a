/*
 * Binds the layout from LayoutRes.scroll to its ScrollView root and one required inner
 * LinearLayout, using the same inflate-then-bind flow as the other bindings and throwing a
 * NullPointerException that names the container id when it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import views.ViewFinder;
import resources.IdRes;
import resources.LayoutRes;

public final class ScrollBinding {
  private final ScrollView rootView;

  public final LinearLayout container1;

  private ScrollBinding(ScrollView rootView, LinearLayout container1) {
    this.rootView = rootView;
    this.container1 = container1;
  }

  public ScrollView getRootView() {
    return rootView;
  }

  public static ScrollBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; attachment happens only
    // through the explicit addView below.
    View root = inflater.inflate(LayoutRes.scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollBinding bind(View rootView) {
    int id = IdRes.scrollContainer1;
    LinearLayout container1 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
    if (container1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child check passes, so a root that is not a ScrollView fails
    // here with ClassCastException.
    return new ScrollBinding((ScrollView) rootView, container1);
  }
}
