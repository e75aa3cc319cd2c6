/*
 * Holds the passed MlKitContext and a zzss obtained from zztd.zzb("common"), both in private final
 * fields.
 */
package app.common;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import com.google.android.gms.internal.mlkit_common.zzss;
import com.google.android.gms.internal.mlkit_common.zztd;

public final class CommonServiceHolder {
    private final MlKitContext client;
    private final zzss service;

    public CommonServiceHolder(MlKitContext state) {
        // zzb runs before any field is set, so if it throws, no holder is created.
        zzss serviceService = zztd.zzb("common");
        this.client = state;
        this.service = serviceService;
    }
}
