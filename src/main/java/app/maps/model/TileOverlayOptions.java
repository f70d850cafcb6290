/*
 * Carries tile-overlay settings across a parcel, converting the tile provider between a
 * TileProviderDelegate and an IBinder. The binder constructor resolves the provider when reading.
 * writeToParcel sends it back as its binder, with the fade, transparency, visibility and z-index
 * settings as fields 3 to 6.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import delegates.TileProviderDelegate;
import delegates.TileProviderDelegateProxy;
import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class TileOverlayOptions extends SafeParcelableBase {

    public static final Parcelable.Creator<TileOverlayOptions> CREATOR = new TileOverlayOptionsCreator();

    public TileProviderDelegate tileProvider;
    public boolean fadeIn;
    public float transparency;
    public boolean visible;
    public float zIndex;

    /**
     * transparency and tileProvider are not set here, so they keep Java's defaults of 0 and null.
     */
    public TileOverlayOptions() {
        fadeIn = true;
        visible = true;
        zIndex = 0f;
    }

    public TileOverlayOptions(
            IBinder tileProviderBinder, boolean fadeIn, float transparency, boolean visible, float zIndex) {

        TileProviderDelegate provider;
        if (tileProviderBinder == null) {
            // A missing binder leaves the provider null.
            provider = null;
        } else {
            // Use the local implementation when in-process, otherwise a binder proxy
            IInterface local = tileProviderBinder.queryLocalInterface(
                    "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            provider = local instanceof TileProviderDelegate
                    ? (TileProviderDelegate) local
                    : new TileProviderDelegateProxy(tileProviderBinder);
        }
        this.tileProvider = provider;
        this.fadeIn = fadeIn;
        this.transparency = transparency;
        this.visible = visible;
        this.zIndex = zIndex;

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginVariableData(out, 20293);
        // A null provider is still written as field 2, carrying a null binder, rather than being
        // skipped.
        ParcelWriter.writeIBinder(out, 2, tileProvider == null ? null : tileProvider.asBinder(), false);
        // Fixed-size field header: (size << 16) | field id
        out.writeInt(262147);
        // The header just written, 262147, is (4 << 16) | 3: fadeIn goes out as a 4-byte int with
        // id 3.
        out.writeInt(fadeIn ? 1 : 0);
        out.writeInt(262148);
        out.writeFloat(transparency);
        out.writeInt(262149);
        out.writeInt(visible ? 1 : 0);
        out.writeInt(262150);
        out.writeFloat(zIndex);
        ParcelWriter.finishVariableData(out, start);
    }
}
