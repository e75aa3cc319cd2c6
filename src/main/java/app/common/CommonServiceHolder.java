package app.common;

import B5.g_2;

import com.google.android.gms.internal.mlkit_common.zzss;
import com.google.android.gms.internal.mlkit_common.zztd;

/**
 * Pairs the given state with the service that zztd.zzb returns for "common".
 */
public final class CommonServiceHolder {
    private final g_2 client;
    private final zzss service;

    public CommonServiceHolder(g_2 state) {
        zzss serviceService = zztd.zzb("common");
        this.client = state;
        this.service = serviceService;
    }
}
