// Stand-in for the ads SDK (no network answers here, so no ad ever loads): AdRequest and its builder under
// their short names.
package c.d.b.b.a;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class d_2 extends AdRequest {

    public d_2(Bundle extras) {
        super(extras);
    }

    public static class a_2 extends AdRequest.Builder {

        public a_2 a(Class<?> adapter, Bundle networkExtras) {
            addNetworkExtrasBundle(adapter, networkExtras);
            return this;
        }

        public d_2 a() {
            return new d_2(new Bundle(extras));
        }
    }
}
