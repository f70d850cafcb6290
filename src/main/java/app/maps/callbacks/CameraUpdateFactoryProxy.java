/*
 * Client-side binder proxy that asks the remote map side to build camera updates: each method
 * writes its arguments into a new parcel in a fixed order, sends it under its own transaction code
 * and turns the reply into a CameraUpdateWrapper through WebViewHolder.wrap. Each method declares
 * RemoteException for the caller to handle.
 */
package app.maps.callbacks;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import binder.BinderProxy;
import binder.ParcelUtil;
import camera.CameraUpdateWrapper;
import webview.WebViewHolder;

public final class CameraUpdateFactoryProxy extends BinderProxy implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final CameraUpdateWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, latLng);
        parcel.writeFloat(zoom);
        // Code 9 carries the target position followed by the zoom as a float; the write order has
        // to match what the remote side reads.
        Parcel reply = transactForResult(9, parcel);
        return WebViewHolder.wrap(reply);
    }

    @Override
    public final CameraUpdateWrapper newLatLngBounds(LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, latLngBounds);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(padding);
        // Code 11 carries the bounds, then width, height and padding as ints in that order.
        Parcel reply = transactForResult(11, parcel);
        return WebViewHolder.wrap(reply);
    }

    @Override
    public final CameraUpdateWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, cameraPosition);
        Parcel reply = transactForResult(7, parcel);
        return WebViewHolder.wrap(reply);
    }
}
