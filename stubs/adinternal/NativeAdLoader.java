// Stand-in for the Mobile Ads SDK's native ad loader: holds the inventory and listeners for AdLoader.
package adinternal;

import android.os.RemoteException;

import java.util.ArrayDeque;

import adimpl.NativeAdImpl;

public class NativeAdLoader {
    // Public because AdLoader, in another package, reads them when loading.
    public final ArrayDeque<NativeAdImpl> provider;
    public NativeAdListenerWrapper nativeAdListener;
    public AdListenerWrapper adListener;

    NativeAdLoader(ArrayDeque<NativeAdImpl> provider) {
        this.provider = provider;
    }

    // The throws clauses match the real loader so callers' catch blocks compile; nothing is thrown.
    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public NativeAdLoader build() throws RemoteException {
        return this;
    }
}
