// Stand-in for the emoji picker (androidx.emoji2:emoji2-emojipicker; 1.4.0, the oldest served, needs core 1.9.0 and coroutines 1.7.1 above this build's set).
// A grid of the emoji of Unicode's emoticon, gesture and heart ranges; a tap reports the emoji to the listener.
package androidx.emoji2.emojipicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmojiPickerView extends FrameLayout {

    private static final int COLUMNS = 9;

    // Code point ranges, first and last included: hearts, hand gestures, emoticons.
    private static final int[][] RANGES = {
            {0x1F493, 0x1F49F}, {0x1F44A, 0x1F450}, {0x1F600, 0x1F64F}};

    private final List<String> emojis = new ArrayList<>();
    private Consumer<EmojiViewItem> onEmojiPickedListener;

    public EmojiPickerView(Context context) {
        this(context, null);
    }

    public EmojiPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emojis.add(new String(Character.toChars(0x2764)));
        for (int[] range : RANGES) {
            for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                emojis.add(new String(Character.toChars(codePoint)));
            }
        }
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        recyclerView.setAdapter(new EmojiAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnEmojiPickedListener(Consumer<EmojiViewItem> onEmojiPickedListener) {
        this.onEmojiPickedListener = onEmojiPickedListener;
    }

    private final class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            int padding = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6, parent.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String emoji = emojis.get(position);
            ((TextView) holder.itemView).setText(emoji);
            holder.itemView.setContentDescription(emoji);
            holder.itemView.setOnClickListener(view -> {
                if (onEmojiPickedListener != null) {
                    onEmojiPickedListener.accept(new EmojiViewItem(emoji, Collections.emptyList()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }
    }
}
