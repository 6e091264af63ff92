/*
 * Contract for request objects that take DynamicParameters and build an OkHttp RequestBody.
 */
package com.renratia.android.utils.network;

import okhttp3.RequestBody;

public interface IDynamic {
    void setDynamicParameters(DynamicParameters parameters);
    RequestBody toBody();
}
