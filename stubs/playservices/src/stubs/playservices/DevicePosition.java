/*
 * A stand-in for the device's position, as Google Play services' fused location provider gives it
 * (LocationServices, its FusedLocationProviderClient and SettingsClient), which does not run here.
 * A Robolectric shadow of LocationServices (named in robolectric.properties, so Robolectric loads it
 * for the start and every test) hands the app a client that reports the position last given to
 * set(): as the last location, and to each callback that asked for updates, on its looper, each
 * time it is set. Location settings always check out. Until set() is called the user has not
 * allowed the app the device's position; set() allows it, as the user of a device does.
 */
package stubs.playservices;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@Implements(LocationServices.class)
public class DevicePosition {

    private static Location position;
    private static final Map<LocationCallback, Looper> callbacks = new LinkedHashMap<>();

    /** The device is at this place from now on; each callback that asked for updates is told. */
    public static void set(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        position = new Location("fused");
        position.setLatitude(latitude);
        position.setLongitude(longitude);
        position.setTime(System.currentTimeMillis());
        callbacks.forEach(DevicePosition::report);
    }

    @Resetter
    public static void reset() {
        position = null;
        callbacks.clear();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(FusedLocationProviderClient.class);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return client(SettingsClient.class);
    }

    private static void report(LocationCallback callback, Looper looper) {
        Location fix = position;
        if (fix != null) new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(List.of(fix))));
    }

    private static <T> T client(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getLastLocation":
                    return Tasks.forResult(position);
                case "requestLocationUpdates":
                    callbacks.put((LocationCallback) args[1], (Looper) args[2]);
                    report((LocationCallback) args[1], (Looper) args[2]);
                    return Tasks.forResult(null);
                case "checkLocationSettings":
                    return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                        new LocationSettingsStates(true, true, true, true, true, true))));
                default:
                    return null;
            }
        }));
    }
}
