/*
 * A stand-in for the maps engine of Google Play services, the renderer that builds camera moves and
 * marker icons, which cannot run here (nothing draws a map). install() hands CameraUpdateFactory and
 * BitmapDescriptorFactory, as the loaded engine does, a delegate whose every camera update and
 * bitmap descriptor keeps the arguments it was made from.
 */
package stubs.playservices;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

public final class MapsEngine {

    private MapsEngine() {
    }

    public static void install() {
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(delegate(zzi.class));
    }

    private static <T> T delegate(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
            method.getReturnType() == IObjectWrapper.class
                ? ObjectWrapper.wrap(args == null ? List.of() : Arrays.asList(args))
                : null));
    }
}
