/*
 * Binds the form layout inflated from LayoutRes.form to typed final fields for its buttons, text
 * views, input fields and images, so callers reach each view without looking it up again. Both
 * inflate overloads create the view tree and hand its root to bind. bind resolves every required
 * child by its IdRes identifier in a fixed order. It builds an instance only when all twenty
 * lookups return a view, and otherwise throws a NullPointerException that names the first missing
 * identifier.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import views.ViewFinder;
import resources.IdRes;
import resources.LayoutRes;

public final class FormBinding {
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor, from a lookup result
   * that bind has already checked for null, so no field is null on a returned binding.
   */
  public final AppCompatButton button1;

  public final TextView text1;

  public final EditText input1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final ImageView image1;

  public final TextView text5;

  public final EditText input2;

  public final TextView text6;

  public final ImageView image2;

  public final ImageView image3;

  public final TextView text7;

  public final TextView text8;

  public final TextView text9;

  public final AppCompatButton button2;

  public final AppCompatButton button3;

  public final AppCompatButton button4;

  public final TextView text10;

  public final TextView text11;

  private FormBinding(LinearLayout rootView, AppCompatButton button1, TextView text1,
      EditText input1, TextView text2, TextView text3, TextView text4, ImageView image1,
      TextView text5, EditText input2, TextView text6, ImageView image2, ImageView image3,
      TextView text7, TextView text8, TextView text9, AppCompatButton button2, AppCompatButton button3,
      AppCompatButton button4, TextView text10, TextView text11) {
    this.rootView = rootView;
    this.button1 = button1;
    this.text1 = text1;
    this.input1 = input1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.image1 = image1;
    this.text5 = text5;
    this.input2 = input2;
    this.text6 = text6;
    this.image2 = image2;
    this.image3 = image3;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.text10 = text10;
    this.text11 = text11;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; the parent only supplies layout parameters, and that root is what bind must
    // receive.
    View root = inflater.inflate(LayoutRes.form, parent, false);
    // A true flag requires a non-null parent, or addView throws; the one-argument overload passes
    // a null parent together with false for this reason.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree that was inflated elsewhere, as long as every required id resolves from it
   * and its root is a LinearLayout.
   */
  public static FormBinding bind(View rootView) {
    // Declared outside the labeled block so its last assigned value survives a break and
    // identifies the view that could not be found.
    int id;
    // All lookups share this block; the first null result breaks straight to the error path,
    // skipping the remaining lookups and the constructor call.
    missingId: {
      id = IdRes.formButton1;
      AppCompatButton button1 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = IdRes.formText1;
      TextView text1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = IdRes.formInput1;
      // If a view exists under this id but is not an EditText, the cast throws ClassCastException
      // rather than reaching the missing-view error.
      EditText input1 = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = IdRes.formText2;
      TextView text2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = IdRes.formText3;
      TextView text3 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = IdRes.formText4;
      TextView text4 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = IdRes.formImage1;
      ImageView image1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = IdRes.formText5;
      TextView text5 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = IdRes.formInput2;
      EditText input2 = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = IdRes.formText6;
      TextView text6 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = IdRes.formImage2;
      ImageView image2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = IdRes.formImage3;
      ImageView image3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = IdRes.formText7;
      TextView text7 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = IdRes.formText8;
      TextView text8 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = IdRes.formText9;
      TextView text9 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = IdRes.formButton2;
      AppCompatButton button2 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = IdRes.formButton3;
      AppCompatButton button3 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = IdRes.formButton4;
      AppCompatButton button4 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = IdRes.formText10;
      TextView text10 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = IdRes.formText11;
      TextView text11 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast only at this point, so a root
      // that is not a LinearLayout fails with ClassCastException after all children were found.
      return new FormBinding((LinearLayout) rootView, button1, text1, input1, text2, text3, text4,
          image1, text5, input2, text6, image2, image3, text7, text8, text9, button2, button3, button4,
          text10, text11);
    }
    // Example: if the first three lookups succeed and formText2 is absent, id still equals
    // IdRes.formText2, so its resource name goes into the message and the later ids are never
    // checked; only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
