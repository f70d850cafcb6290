/*
 * Declares a generic callback interface with two type parameters and a single method, i, which
 * receives an AdError.
 */
package com.google.android.gms.ads.mediation;

import androidx.annotation.NonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import ads.AdError;

@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {

    /** Reports the given error. */
    void i(@NonNull AdError error);
}
