/*
 * Collects static helpers for measuring and converting sizes, toggling visibility, finding or
 * removing child views, showing validator errors on input layouts, tinting spinner and dropdown
 * icons, turning menu items into text buttons, layering drawables and appending styled or
 * clickable text to a SpannableStringBuilder. Most helpers read display metrics or resources
 * through PWApp.getContext(), so the app context must exist before they are called. The span
 * helpers pair with the nested HyperlinkSpan and NormalSpan classes, which set the color,
 * underline and typeface used when the appended text is drawn.
 */
package com.renratia.android.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.validators.interfaces.IValidator;

public class PWViewUtil {
    public static final int SNACKBAR_LONG_DURATION = 2750;
    /**
     * Computed once when the class loads, so PWApp.getContext() must already return a context by
     * the time this class is first touched.
     */
    public static final float density = PWApp.getContext().getResources().getDisplayMetrics().density;
    /**
     * These are color resource ids, not resolved color ints, so callers must pass them to an API
     * that takes resource ids.
     */
    public static final int[] refreshLoadingColorScheme = {
            R.color.radical_red,
            R.color.governor_bay,
            R.color.bossanova,
    };


    public static int getViewWidth(View vw){
        // Width is capped at the screen width (AT_MOST) and height is left free, so the result
        // never exceeds the screen width; this also replaces the view's last measurement.
        vw.measure(View.MeasureSpec.makeMeasureSpec(PWApp.getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.UNSPECIFIED);
        return vw.getMeasuredWidth();
    }

    /**
     * Takes a dp int and returns the display pixels, in the form of an
     * float that represents the passed in dp value.
     */
    public static float getPixelsFromDip(final int dp) {
        // Scales by the current density, e.g. 16dp at density 2.0 gives 32.0f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, PWApp.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Converts passed in pixel value to the device independent pixel value (dp).
     * @return dip
     */
    public static float getDipFromPixels(float pixels) {
        // Inverse of getPixelsFromDip, e.g. 48px at density 3.0 gives 16.0f.
        return pixels / PWApp.getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Returns pixel value from preferredItemPaddingLeft attr
     */
    public static int getListPreferredItemPaddingLeft() {
        TypedValue tv = new TypedValue();
        // resolveRefs is true so a theme attribute pointing at a dimen resource is followed
        // through to its value.
        PWApp.getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemPaddingLeft, tv, true);
        // The cast truncates the fractional pixel instead of rounding it.
        return (int) tv.getDimension(PWApp.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns pixel value from preferredItemPaddingRight attr
     */
    public static int getListPreferredItemPaddingRight() {
        TypedValue tv = new TypedValue();
        PWApp.getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemPaddingRight, tv, true);
        return (int) tv.getDimension(PWApp.getContext().getResources().getDisplayMetrics());
    }

    public static int getScreenWidthInPixels() {
        return PWApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPixels() {
        return PWApp.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDimensionAttribute(int id) {
        // Uses PWApp.get() rather than getContext(), and the cast truncates, e.g. 10.7px becomes
        // 10.
        return (int) PWApp.get().getResources().getDimension(id);
    }

    public static void setVisibility(View v, boolean isVisible) {
        if (isVisible) {
            v.setVisibility(View.VISIBLE);
        }

        else {
            // GONE frees the view's layout space, unlike setInvisible, which keeps it.
            v.setVisibility(View.GONE);
        }
    }

    public static void setInvisible(View v, boolean isInvisible) {
        if (isInvisible) {
            v.setVisibility(View.INVISIBLE);
        }

        else {
            v.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isVisible(View v) {
        // Checks only this view's own flag; a VISIBLE child of a hidden parent still returns true.
        return v.getVisibility() == View.VISIBLE;
    }

    public static void applyPaintFlag(TextView textView, int flag) {
        textView.setPaintFlags(textView.getPaintFlags() | flag);
    }

    public static void removePaintFlag(TextView textView, int flag) {
        // OR first guarantees every bit of flag is set, so subtracting flag clears exactly those
        // bits, e.g. flags 1010 with flag 0010 gives 1010 - 0010 = 1000.
        textView.setPaintFlags((textView.getPaintFlags() | flag) - flag);
    }

    public static boolean doesViewGroupContainViewId(final ViewGroup itemView, int itemId) {
        // Only direct children are checked, not nested descendants; a null group returns false.
        if (itemView != null) {
            for (int i = 0; i < itemView.getChildCount(); i++) {
                if (itemView.getChildAt(i).getId() == itemId) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean removeViewById(final ViewGroup itemView, int itemId) {
        if (itemView != null) {
            for (int i = 0; i < itemView.getChildCount(); i++) {
                if (itemView.getChildAt(i).getId() == itemId) {
                    // Only the first child with a matching id is removed; later duplicates stay.
                    itemView.removeViewAt(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the value of the validator.
     * Updates the textInputLayout error field depending on whether the validator is valid or not.
     *
     * @return Value of validator
     */
    public static boolean validateTextInputLayout(IValidator validator, TextInputLayout textInputLayout) {
        // Uses the validator's own failure message as the error text.
        return validateTextInputLayout(validator, textInputLayout, validator.getValidationFailedMessage());
    }

    public static boolean validateTextInputLayout(IValidator validator, TextInputLayout textInputLayout, String error) {
        boolean isValid = validator.isValid();

        if (!isValid) {
            textInputLayout.setError(error);
        }

        else {
            // An empty string is set on success so a previously shown error is cleared.
            textInputLayout.setError("");
        }

        return isValid;
    }

    public static View updateSpinnerDropdownIcon(final View view, final Context context) {
        return updateSpinnerDropdownIcon(view, context, 0);
    }

    public static View updateSpinnerDropdownIcon(final View view, final Context context, int padding) {
        // Views that are not TextViews are returned unchanged.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable drawable = getSpinnerArrow(textView, context);
            // Sets only the end drawable and passes null for the others, so any existing start,
            // top or bottom drawables are dropped.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textView.setCompoundDrawablePadding(padding);
        }
        return view;
    }

    private static Drawable getSpinnerArrow(final TextView textView, final Context context) {
        Drawable drawable = PWDrawableUtil.getDrawable(context, R.drawable.ic_arrow_drop_down_white_24dp);
        // The arrow is tinted to the text's current color so it matches the label.
        return PWDrawableUtil.tintDrawable(drawable, textView.getCurrentTextColor());
    }

    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static void tintDropdownIcon(TextView view, int color) {
        // Tints every compound drawable on the view, not only the end one; SRC_IN keeps each
        // drawable's shape and replaces its color.
        for(Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null)
                drawable.setColorFilter( new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    public static void configureMenuItemButton(final MenuItem item, View.OnClickListener onClickListener, boolean isEnabled) {
        //Set the MenuItem as a custom text view
        item.setActionView(R.layout.view_toolbar_menu_item);
        item.setVisible(true);

        // The layout's text view shows the menu item's title, so the title must be set before this
        // call.
        TextView undoTextView = item.getActionView().findViewById(R.id.toolbar_menu_item_tv);
        undoTextView.setText(item.getTitle());
        // isEnabled changes only the text view's enabled state; the click listener below is
        // attached to the action view either way.
        undoTextView.setEnabled(isEnabled);

        item.getActionView().setOnClickListener(onClickListener);
    }

    public static void configureMenuItemButton(final MenuItem item, View.OnClickListener onClickListener) {
        configureMenuItemButton(item, onClickListener, true) ;
    }

    public static LayerDrawable addLayerToDrawable(Drawable baseDrawable, Drawable addedDrawable, int addedDrawablePadding) {
        Drawable[] layers = new Drawable[2];

        // The inset is given in dp and converted here, e.g. 4dp at density 2.0 becomes 8px on each
        // side.
        int padding = (int) PWViewUtil.getPixelsFromDip(addedDrawablePadding);

        layers[0] = baseDrawable;
        layers[1] = addedDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // Index 1 is the added drawable, so only it is inset while the base fills the full bounds.
        layerDrawable.setLayerInset(1, padding, padding, padding, padding);

        return layerDrawable;
    }

    public static void setAlphaForChildren(ViewGroup layout, float alpha) {
        // Child alpha multiplies with the parent's when drawn, so 0.5 here renders the children at
        // about 0.25.
        layout.setAlpha(alpha);
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setAlpha(alpha);
        }
    }

    public static void addClickableSpanToSSB(SpannableStringBuilder ssb, String text, HyperlinkSpan span) {
        // Null or empty text, or a null builder, leaves everything unchanged.
        if (text != null && text.length() != 0 && ssb != null) {
            int start = ssb.length();
            ssb.append(text);
            // The span covers exactly the appended range, e.g. a builder holding "Hi " plus "link"
            // gets a span from 3 to 7.
            ssb.setSpan(span, start, ssb.length(), 0);
        }
    }

    public static void addNormalSpanToSSB(SpannableStringBuilder ssb, String text, NormalSpan span) {
        // NormalSpan is a StyleSpan, so it goes through the same append-and-span path.
        addStyleSpanToSSB(ssb, text, span);
    }

    public static void addStyleSpanToSSB(SpannableStringBuilder ssb, String text, StyleSpan span) {
        if (text != null && text.length() != 0 && ssb != null) {
            int start = ssb.length();
            ssb.append(text);
            ssb.setSpan(span, start, ssb.length(), 0);
        }
    }

    /**
     * ClickableSpan subclass that allows TextView to have textUnderline and textColor changed.
     */
    public static abstract class HyperlinkSpan extends ClickableSpan {
        /**
         * onClick is left to subclasses; these fields only control how the link text is drawn.
         */
        private boolean mHasUnderline;
        private int mTextColor;
        private Typeface mTypeface;

        public HyperlinkSpan() {
            super();
            mHasUnderline = false;
            // Defaults are no underline, the accent color and the default typeface; the setters
            // change them for later draws.
            mTextColor = ContextCompat.getColor(PWApp.getContext(), R.color.accent);
            mTypeface = Typeface.DEFAULT;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the ClickableSpan defaults entirely, so underline, typeface and color come
            // only from these fields.
            ds.setUnderlineText(mHasUnderline);
            ds.setTypeface(mTypeface);
            ds.setColor(mTextColor);
        }

        public void setHasUnderline(boolean hasUnderline) {
            this.mHasUnderline = hasUnderline;
        }

        public void setTextColor(int textColor) {
            this.mTextColor = textColor;
        }

        public void setTypeface(Typeface typeface) {
            this.mTypeface = typeface;
        }
    }

    /**
     * NormalSpan is used to draw the text in woodsmoke
     * when using BOLD or ITALIC styling on text.
     */
    public static class NormalSpan extends StyleSpan {
        public NormalSpan() {
            this(Typeface.NORMAL);
        }

        public NormalSpan(int style) {
            super(style);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The style is applied first and the woodsmoke color is then forced over the paint's
            // color on every draw.
            ds.setColor(ContextCompat.getColor(PWApp.getContext(), R.color.woodsmoke));
        }
    }
}
