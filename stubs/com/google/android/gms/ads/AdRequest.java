// Stand-in for the ads SDK (no network answers here, so no ad ever loads): an ad request, which only
// carries its network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    /** The network extras, by adapter class name. */
    public final Bundle networkExtras;

    public AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {

        private final Bundle extras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.putBundle(adapter.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new Bundle(extras));
        }
    }
}
