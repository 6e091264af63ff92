/*
 * Pairs each emoji constant with a drawable resource id. getDrawable returns that int id rather
 * than an image, so callers resolve it through resources to draw it.
 */
package com.renratia.android.utils.constants;

import com.renratia.android.R;

public enum EmojiImage {
    SUNGLASSES(R.drawable.emoji_sunglasses),
    NERD(R.drawable.emoji_nerd),
    RAISED_HANDS(R.drawable.emoji_raised_hands),
    METAL(R.drawable.emoji_metal),
    VULCAN(R.drawable.emoji_vulcan),
    UNICORN(R.drawable.emoji_unicorn),
    FIREWORKS(R.drawable.emoji_fireworks),
    RAINBOW(R.drawable.emoji_rainbow),
    BOOM(R.drawable.emoji_boom),
    WHITE_CHECK_MARK(R.drawable.emoji_white_check_mark),
    SUNNY(R.drawable.emoji_sunny),
    FIRE(R.drawable.emoji_fire),;

    private final int mDrawableResource;

    EmojiImage(int drawableResource) {
        mDrawableResource = drawableResource;
    }

    public int getDrawable() {
        return mDrawableResource;
    }
}
