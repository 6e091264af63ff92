/*
 * Picks the section subheader shown above an entity in a list, chosen by entity type. Contacts and
 * leads get a name-based header, projects and organizations the uppercased first letter of the
 * display name, deals their stage name, and tasks a due-date bucket. Any other type gets an empty
 * string.
 */
package com.renratia.android.utils;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.DealModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.data.models.interfaces.IHasPersonName;
import com.renratia.android.utils.constants.EntityType;

public class PWSubheaderUtils {

    public static String getListSubheader(BaseEntityModel baseEntityModel) {
        // baseEntityModel must be non-null. Contact or lead models must implement IHasPersonName,
        // deals must be DealModel and tasks must be TaskModel, or the casts below throw.
        EntityType entityType = baseEntityModel.getEntityType();

        String subheader = "";
        switch (entityType){
            case CONTACT:
            case LEAD:
                subheader = PWNameUtil.getListHeaderString((IHasPersonName)baseEntityModel);
                break;
            case PROJECT:
            case ORGANIZATION:
                subheader = StringUtil.INSTANCE.getFirstLetterAsUppercase(baseEntityModel.getDisplayName());
                break;
            case DEAL:
                subheader = getDealSubheader((DealModel) baseEntityModel);
                break;
            case TASK:
                subheader = getTaskSubheader((TaskModel) baseEntityModel);
                break;
            default:
                break;
        }
        return subheader;
    }

    private static String getDealSubheader(DealModel dealModel) {
        String subheader = dealModel.getStageName();
        // A deal with no stage name yields an empty subheader rather than null.
        return subheader == null ? "" : subheader;
    }

    private static String getTaskSubheader(TaskModel taskModel) {
        String taskSubheader;
        // The first matching check wins, so the order decides the label. A task for which both
        // isDueTomorrow and isDueThisWeek hold is labeled tomorrow, and a dated task that matches
        // none of the checks is upcoming.
        if (!taskModel.hasDueDate()) {
            taskSubheader = PWApp.get().getString(R.string.subheader_no_due_date);
        } else if (taskModel.isPastDueDate()) {
            taskSubheader = PWApp.get().getString(R.string.subheader_overdue);
        } else if (taskModel.isDueToday()) {
            taskSubheader = PWApp.get().getString(R.string.subheader_today);
        } else if (taskModel.isDueTomorrow()) {
            taskSubheader = PWApp.get().getString(R.string.subheader_tomorrow);
        } else if (taskModel.isDueThisWeek()) {
            taskSubheader = PWApp.get().getString(R.string.subheader_this_week);
        } else {
            taskSubheader = PWApp.get().getString(R.string.subheader_upcoming);
        }
        return taskSubheader;
    }

}
