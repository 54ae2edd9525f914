// Stand-in for the consent SDK's entry point: hands out the ConsentInformation stand-in.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public class zzc {

    public static zzc zza(Context context) {
        return new zzc();
    }

    public ConsentInformation zzb() {
        return new ConsentInformation();
    }
}
