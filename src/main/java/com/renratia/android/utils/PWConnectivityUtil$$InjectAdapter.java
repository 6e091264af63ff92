/*
 * Dagger binding for PWConnectivityUtil: get() builds a new instance with the no-argument
 * constructor, and the true flag registers the binding as a singleton.
 */
package com.renratia.android.utils;

import dagger.internal.Binding;

public final class PWConnectivityUtil$$InjectAdapter extends Binding<PWConnectivityUtil> {

  public PWConnectivityUtil$$InjectAdapter() {
    super("com.renratia.android.utils.PWConnectivityUtil", "members/com.renratia.android.utils.PWConnectivityUtil", true, PWConnectivityUtil.class);
  }

  @Override
  public PWConnectivityUtil get() {
    PWConnectivityUtil result = new PWConnectivityUtil();
    return result;
  }

}
