/*
 * Connects the layout inflated from LayoutRes.settings to typed fields for its containers,
 * buttons, text views, three switches and one image, all under a NestedScrollView root. Callers
 * either use one of the inflate overloads, which both end in bind, or call bind directly on a tree
 * they already hold. bind resolves each child from the root by its IdRes identifier in a fixed
 * order. It constructs the binding only when every lookup succeeded; otherwise it throws a
 * NullPointerException that carries the resource name of the first missing view. The object holds
 * no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import views.ViewFinder;
import resources.IdRes;
import resources.LayoutRes;

public final class SettingsBinding {
  /**
   * This is the view that was passed to bind, cast to NestedScrollView, and it is exposed only
   * through getRootView.
   */
  private final NestedScrollView rootView;

  /**
   * Each public field is final and is assigned once in the constructor from a lookup that bind has
   * already checked for null, so code holding a SettingsBinding can use any field without null
   * checks.
   */
  public final LinearLayout container1;

  public final AppCompatButton button1;

  public final AppCompatButton button2;

  public final TextView text1;

  public final TextView text2;

  public final LinearLayout container2;

  public final TextView text3;

  public final TextView text4;

  public final LinearLayout container3;

  public final TextView text5;

  public final TextView text6;

  public final LinearLayout container4;

  public final TextView text7;

  public final TextView text8;

  /**
   * The switch fields are typed SwitchCompat, so the layout must give these ids to SwitchCompat
   * instances or bind fails at the cast.
   */
  public final SwitchCompat toggle1;

  public final LinearLayout container5;

  public final TextView text9;

  public final TextView text10;

  public final AppCompatButton button3;

  public final LinearLayout container6;

  public final TextView text11;

  public final LinearLayout container7;

  public final TextView text12;

  public final SwitchCompat toggle2;

  public final LinearLayout container8;

  public final TextView text13;

  public final TextView text14;

  public final SwitchCompat toggle3;

  public final LinearLayout container9;

  public final TextView text15;

  public final TextView text16;

  public final TextView text17;

  public final ImageView image1;

  public final TextView text18;

  public final LinearLayout container10;

  public final LinearLayout container11;

  public final AppCompatButton button4;

  public final TextView text19;

  public final TextView text20;

  public final TextView text21;

  public final AppCompatButton button5;

  public final TextView text22;

  public final LinearLayout container12;

  public final TextView text23;

  public final TextView text24;

  public final TextView text25;

  public final LinearLayout container13;

  public final TextView text26;

  public final TextView text27;

  public final TextView text28;

  public final AppCompatButton button6;

  public final TextView text29;

  /**
   * This is the last field; the constructor parameters and the arguments in bind follow the same
   * order and end with this container.
   */
  public final LinearLayout container14;

  /**
   * The parameter order must match the argument order in bind exactly. Because many parameters
   * share a type, swapping two TextView or LinearLayout arguments would still compile but would
   * assign the wrong views.
   */
  private SettingsBinding(NestedScrollView rootView, LinearLayout container1,
      AppCompatButton button1, AppCompatButton button2, TextView text1, TextView text2,
      LinearLayout container2, TextView text3, TextView text4, LinearLayout container3,
      TextView text5, TextView text6, LinearLayout container4, TextView text7, TextView text8,
      SwitchCompat toggle1, LinearLayout container5, TextView text9, TextView text10,
      AppCompatButton button3, LinearLayout container6, TextView text11, LinearLayout container7,
      TextView text12, SwitchCompat toggle2, LinearLayout container8, TextView text13,
      TextView text14, SwitchCompat toggle3, LinearLayout container9, TextView text15,
      TextView text16, TextView text17, ImageView image1, TextView text18, LinearLayout container10,
      LinearLayout container11, AppCompatButton button4, TextView text19, TextView text20,
      TextView text21, AppCompatButton button5, TextView text22, LinearLayout container12,
      TextView text23, TextView text24, TextView text25, LinearLayout container13, TextView text26,
      TextView text27, TextView text28, AppCompatButton button6, TextView text29,
      LinearLayout container14) {
    this.rootView = rootView;
    this.container1 = container1;
    this.button1 = button1;
    this.button2 = button2;
    this.text1 = text1;
    this.text2 = text2;
    this.container2 = container2;
    this.text3 = text3;
    this.text4 = text4;
    this.container3 = container3;
    this.text5 = text5;
    this.text6 = text6;
    this.container4 = container4;
    this.text7 = text7;
    this.text8 = text8;
    this.toggle1 = toggle1;
    this.container5 = container5;
    this.text9 = text9;
    this.text10 = text10;
    this.button3 = button3;
    this.container6 = container6;
    this.text11 = text11;
    this.container7 = container7;
    this.text12 = text12;
    this.toggle2 = toggle2;
    this.container8 = container8;
    this.text13 = text13;
    this.text14 = text14;
    this.toggle3 = toggle3;
    this.container9 = container9;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.image1 = image1;
    this.text18 = text18;
    this.container10 = container10;
    this.container11 = container11;
    this.button4 = button4;
    this.text19 = text19;
    this.text20 = text20;
    this.text21 = text21;
    this.button5 = button5;
    this.text22 = text22;
    this.container12 = container12;
    this.text23 = text23;
    this.text24 = text24;
    this.text25 = text25;
    this.container13 = container13;
    this.text26 = text26;
    this.text27 = text27;
    this.text28 = text28;
    this.button6 = button6;
    this.text29 = text29;
    this.container14 = container14;
  }

  /**
   * Returns the root reference held since bind, which is the same object that was inflated or
   * passed in.
   */
  public NestedScrollView getRootView() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root receives no layout parameters from
   * a parent container.
   */
  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout's own root instead of the
    // parent; that root is the view bind casts to NestedScrollView.
    View root = inflater.inflate(LayoutRes.settings, parent, false);
    // Attachment is done by hand after inflation; a true flag with a null parent throws from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A newly inflated tree still goes through the full lookup, so a layout edit that removes a
    // required id fails at inflation rather than at a later field access.
    return bind(root);
  }

  /**
   * Works on any view whose tree yields every required id and whose root is a NestedScrollView;
   * the root cast runs only after all lookups pass.
   */
  public static SettingsBinding bind(View rootView) {
    // Declared outside the labeled block so its last value survives the break and names the
    // missing view in the error message.
    int id;
    // Every lookup sits inside this labeled block; the first null result breaks to the error path
    // and skips both the later lookups and the constructor call.
    missingId: {
      id = IdRes.settingsContainer1;
      // Every lookup starts from rootView, never from a previously found container such as this
      // one. The LinearLayout cast throws ClassCastException if the id belongs to a view of
      // another type.
      LinearLayout container1 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = IdRes.settingsButton1;
      AppCompatButton button1 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = IdRes.settingsButton2;
      AppCompatButton button2 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = IdRes.settingsText1;
      TextView text1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = IdRes.settingsText2;
      TextView text2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = IdRes.settingsContainer2;
      LinearLayout container2 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = IdRes.settingsText3;
      TextView text3 = (TextView) ViewFinder.findChildViewById(rootView, id);
      // Example: if settingsText3 and settingsText20 are both absent, the break here leaves id
      // equal to IdRes.settingsText3, text20 is never looked up, and the message names only the
      // settingsText3 resource.
      if (text3 == null) {
        break missingId;
      }

      id = IdRes.settingsText4;
      TextView text4 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = IdRes.settingsContainer3;
      LinearLayout container3 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = IdRes.settingsText5;
      TextView text5 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = IdRes.settingsText6;
      TextView text6 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = IdRes.settingsContainer4;
      LinearLayout container4 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = IdRes.settingsText7;
      TextView text7 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = IdRes.settingsText8;
      TextView text8 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = IdRes.settingsToggle1;
      // A view under this id that is not a SwitchCompat instance fails this cast with
      // ClassCastException instead of producing the missing-view error.
      SwitchCompat toggle1 = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (toggle1 == null) {
        break missingId;
      }

      id = IdRes.settingsContainer5;
      LinearLayout container5 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = IdRes.settingsText9;
      TextView text9 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = IdRes.settingsText10;
      TextView text10 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = IdRes.settingsButton3;
      AppCompatButton button3 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = IdRes.settingsContainer6;
      LinearLayout container6 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container6 == null) {
        break missingId;
      }

      id = IdRes.settingsText11;
      TextView text11 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = IdRes.settingsContainer7;
      LinearLayout container7 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container7 == null) {
        break missingId;
      }

      id = IdRes.settingsText12;
      TextView text12 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = IdRes.settingsToggle2;
      SwitchCompat toggle2 = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (toggle2 == null) {
        break missingId;
      }

      id = IdRes.settingsContainer8;
      LinearLayout container8 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container8 == null) {
        break missingId;
      }

      id = IdRes.settingsText13;
      TextView text13 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = IdRes.settingsText14;
      TextView text14 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = IdRes.settingsToggle3;
      SwitchCompat toggle3 = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (toggle3 == null) {
        break missingId;
      }

      id = IdRes.settingsContainer9;
      LinearLayout container9 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container9 == null) {
        break missingId;
      }

      id = IdRes.settingsText15;
      TextView text15 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = IdRes.settingsText16;
      TextView text16 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text16 == null) {
        break missingId;
      }

      id = IdRes.settingsText17;
      TextView text17 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text17 == null) {
        break missingId;
      }

      id = IdRes.settingsImage1;
      // The ImageView cast also accepts any subclass of ImageView under this id.
      ImageView image1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = IdRes.settingsText18;
      TextView text18 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text18 == null) {
        break missingId;
      }

      // These two containers are looked up back to back; their order only decides which one the
      // error names when both are missing.
      id = IdRes.settingsContainer10;
      LinearLayout container10 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container10 == null) {
        break missingId;
      }

      id = IdRes.settingsContainer11;
      LinearLayout container11 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container11 == null) {
        break missingId;
      }

      id = IdRes.settingsButton4;
      AppCompatButton button4 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = IdRes.settingsText19;
      TextView text19 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text19 == null) {
        break missingId;
      }

      id = IdRes.settingsText20;
      TextView text20 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text20 == null) {
        break missingId;
      }

      id = IdRes.settingsText21;
      TextView text21 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text21 == null) {
        break missingId;
      }

      // Button fields are cast to AppCompatButton, so any view under this id that is not an
      // AppCompatButton instance fails the cast.
      id = IdRes.settingsButton5;
      AppCompatButton button5 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = IdRes.settingsText22;
      TextView text22 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      id = IdRes.settingsContainer12;
      LinearLayout container12 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container12 == null) {
        break missingId;
      }

      id = IdRes.settingsText23;
      TextView text23 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text23 == null) {
        break missingId;
      }

      id = IdRes.settingsText24;
      TextView text24 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text24 == null) {
        break missingId;
      }

      id = IdRes.settingsText25;
      TextView text25 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text25 == null) {
        break missingId;
      }

      // From here to the end the pattern stays the same: assign id, look up from rootView, break
      // on null. A new view must follow those three steps and also get a matching field and
      // constructor parameter, passed in the same position.
      id = IdRes.settingsContainer13;
      LinearLayout container13 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container13 == null) {
        break missingId;
      }

      id = IdRes.settingsText26;
      TextView text26 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text26 == null) {
        break missingId;
      }

      id = IdRes.settingsText27;
      TextView text27 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text27 == null) {
        break missingId;
      }

      id = IdRes.settingsText28;
      TextView text28 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text28 == null) {
        break missingId;
      }

      id = IdRes.settingsButton6;
      AppCompatButton button6 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = IdRes.settingsText29;
      TextView text29 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text29 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all fifty-three views were found.
      id = IdRes.settingsContainer14;
      LinearLayout container14 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container14 == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. The NestedScrollView cast of
      // the root happens only here, after every child lookup passed, and it throws
      // ClassCastException for any other root type.
      return new SettingsBinding((NestedScrollView) rootView, container1, button1, button2, text1,
          text2, container2, text3, text4, container3, text5, text6, container4, text7, text8,
          toggle1, container5, text9, text10, button3, container6, text11, container7, text12,
          toggle2, container8, text13, text14, toggle3, container9, text15, text16, text17, image1,
          text18, container10, container11, button4, text19, text20, text21, button5, text22,
          container12, text23, text24, text25, container13, text26, text27, text28, button6, text29,
          container14);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // and it throws Resources.NotFoundException if the root's resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case is reported as a NullPointerException; only its message, the fixed
    // prefix followed by the resource name, distinguishes it from other null failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
