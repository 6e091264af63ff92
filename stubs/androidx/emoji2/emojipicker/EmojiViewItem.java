// Stand-in for the emoji picker (androidx.emoji2:emoji2-emojipicker; 1.4.0, the oldest served, needs core 1.9.0 and coroutines 1.7.1 above this build's set).
// One emoji and its variants.
package androidx.emoji2.emojipicker;

import java.util.List;

public final class EmojiViewItem {

    private final String emoji;
    private final List<String> variants;

    public EmojiViewItem(String emoji, List<String> variants) {
        this.emoji = emoji;
        this.variants = variants;
    }

    public String getEmoji() {
        return emoji;
    }
}
