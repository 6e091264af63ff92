/*
 * Implemented by types exposing an underlying entity, typed only as Object.
 */
package com.renratia.android.ui.viewmodels.interfaces;

public interface IHasEntity {

    public Object getEntity();
}
