/*
 * Callback that receives the date a user picked, as a Date.
 */
package com.renratia.android.ui.viewmodels.interfaces;

import java.util.Date;

public interface IDateSetCallback {

    void onDateSet(Date date);

}
