/*
 * Supplies the agenda's "nothing else planned" row, whose emoji is drawn at random from
 * EmojiImage.
 */
package com.renratia.android.ui.screens.agenda.viewmodels

import com.renratia.android.ui.screens.agenda.IAgendaItem
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.EmojiImage
import com.renratia.android.utils.constants.ViewTypeConstants
import java.util.Random

class AgendaNothingElsePlannedViewModel: BaseItemViewModel(), IAgendaItem{
    override val viewType: Int = ViewTypeConstants.AGENDA_NOTHING_ELSE_PLANNED_ITEM
    override val agendaItemType: IAgendaItem.AgendaItemType =IAgendaItem.AgendaItemType.NOTHING_ELSE_PLANNED

    fun getEmojiResource(): Int {
        // Makes a new pick on every call, so repeated calls may give different drawables; an empty
        // EmojiImage makes nextInt throw.
        val randomValue = Random().nextInt(EmojiImage.values().size)
        return EmojiImage.values()[randomValue].drawable
    }
}
