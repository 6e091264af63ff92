/*
 * Agenda row shown when nothing else is planned: it reports its row type and layout, and each call
 * to getEmojiResource picks a random emoji drawable, so repeated binds may show different emojis.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.R;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.constants.EmojiImage;

import java.util.Random;

public class AgendaNothingElsePlannedViewModel extends BaseItemViewModel implements IAgendaItemRow {

    @Override
    public IAgendaItemRow.AgendaRowType getAgendaRowType() {
        return IAgendaItemRow.AgendaRowType.NOTHING_ELSE_PLANNED;
    }

    @Override
    public int getViewType() {
        return R.layout.row_agenda_nothing_else_planned;
    }

    public int getEmojiResource() {
        Random rand = new Random();
        // nextInt excludes its bound, so the index stays between 0 and count minus 1.
        final int randomIndex = rand.nextInt(EmojiImage.values().length);

        return EmojiImage.values()[randomIndex].getDrawable();
    }

}
