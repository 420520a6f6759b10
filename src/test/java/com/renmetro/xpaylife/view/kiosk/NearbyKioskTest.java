/*
 * Checks the nearby-kiosk map by using dynamic proxies in place of the map host. Every proxied
 * call is recorded by method name with its first argument, so the test can fire the camera-idle
 * listener the screen registers and read back the markers it adds. One test checks that exactly
 * three kiosks become markers with icons, titled by address. The other checks that a screen
 * destroyed before the kiosk list arrives registers no idle listener.
 */
package com.renmetro.xpaylife.view.kiosk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renmetro.xpaylife.LifeTest;
import com.renmetro.xpaylife.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NearbyKioskTest extends LifeTest {

    /** Test code standing for the device's Google Maps host, absent here: records each call's first argument. */
    private static Object mapHost(Class<?> type, CameraPosition camera, Map<String, List<Object>> calls) {
        // Object's own methods get identity equality, an identity hash and the interface name as
        // toString, so proxies can be compared and kept in hash maps.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            if (args != null) {
                // Calls with no arguments are not recorded, and overloads share one list under
                // their common name.
                calls.computeIfAbsent(method.getName(), k -> new CopyOnWriteArrayList<>()).add(args[0]);
            }
            Class<?> answer = method.getReturnType();
            // Every camera query answers the same fixed position.
            if (answer == CameraPosition.class) {
                return camera;
            }
            if (answer.isInterface()) {
                // Interfaces returned by the host become proxies sharing the same camera and call
                // map, so calls on them are recorded too.
                return mapHost(answer, camera, calls);
            }
            // A one-element array of a primitive type holds that type's default, for example false
            // for boolean or 0 for int. Void and object return types yield null.
            return answer.isPrimitive() && answer != void.class ? Array.get(Array.newInstance(answer, 1), 0) : null;
        });
    }

    /** Hands the screen the map the device would, its camera where the app moves it; returns the calls it gets. */
    private static Map<String, List<Object>> handMap(NearbyKioskActivity screen) throws Exception {
        // Concurrent types let the screen's callbacks append calls while the test's wait
        // conditions read them.
        Map<String, List<Object>> calls = new ConcurrentHashMap<>();
        CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(20.5937, 78.9629), 5);
        for (Class<?> factory : new Class<?>[]{CameraUpdateFactory.class, BitmapDescriptorFactory.class}) {
            for (Method set : factory.getMethods()) {
                // Each static zza on the two factories whose first parameter is an interface is
                // invoked with a proxy of that interface. A later handMap call rebinds them to its
                // own call map.
                if (set.getName().equals("zza") && set.getParameterTypes()[0].isInterface()) {
                    set.invoke(null, mapHost(set.getParameterTypes()[0], camera, calls));
                }
            }
        }
        screen.onMapReady(new GoogleMap((IGoogleMapDelegate) mapHost(IGoogleMapDelegate.class, camera, calls)));
        return calls;
    }

    @Test
    public void kiosksWithNumericCoordinatesArePlacedOnTheMapWithTheirAddresses() throws Exception {
        login(USER);
        Intent intent = fromDrawer(home(), R.id.nav_connections);
        assertEquals(NearbyKioskActivity.class.getName(), intent.getComponent().getClassName());
        NearbyKioskActivity screen = Robolectric.buildActivity(NearbyKioskActivity.class, intent).setup().get();
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.map));
        Map<String, List<Object>> calls = handMap(screen);

        // Once the camera settles the map reports it idle, and the clusters are drawn.
        waitUntil("the kiosk list", () -> calls.containsKey("setOnCameraIdleListener"));
        Object idle = calls.get("setOnCameraIdleListener").get(0);
        // The listener's class need not be public, so invoking its interface method reflectively
        // requires setAccessible.
        Method onIdle = idle.getClass().getMethod("onCameraIdle");
        onIdle.setAccessible(true);
        onIdle.invoke(idle);
        waitUntil("the markers", () -> calls.getOrDefault("addMarker", Collections.emptyList()).size() >= 3);

        Map<String, LatLng> placed = new HashMap<>();
        for (Object added : calls.get("addMarker")) {
            MarkerOptions marker = (MarkerOptions) added;
            assertNotNull(marker.getIcon());
            placed.put(marker.getTitle(), marker.getPosition());
        }
        Map<String, LatLng> kiosks = new HashMap<>();
        kiosks.put("MG Road, Bengaluru", new LatLng(12.9716, 77.5946));
        kiosks.put("Abids, Hyderabad", new LatLng(17.3850, 78.4867));
        kiosks.put("Dadar, Mumbai", new LatLng(19.0760, 72.8777));
        // Map equality fails on any extra, missing or moved marker. Two markers with the same
        // title would collapse to one entry.
        assertEquals(kiosks, placed);
    }

    @Test
    public void aScreenClosedBeforeTheListArrivesDrawsNothing() throws Exception {
        login(USER);
        ActivityController<NearbyKioskActivity> closed = Robolectric.buildActivity(NearbyKioskActivity.class).setup();
        Map<String, List<Object>> closedMap = handMap(closed.get());
        // The first screen is destroyed right after receiving its map, before the kiosk list can
        // arrive.
        closed.pause().stop().destroy();
        Map<String, List<Object>> openMap = handMap(Robolectric.buildActivity(NearbyKioskActivity.class).setup().get());
        waitUntil("the kiosk list", () -> openMap.containsKey("setOnCameraIdleListener"));
        // The open screen's listener shows the list has arrived. Waiting 500 more milliseconds
        // gives any late callback on the closed screen time to appear.
        long later = System.currentTimeMillis() + 500;
        waitUntil("half a second more", () -> System.currentTimeMillis() > later);
        assertFalse(closedMap.containsKey("setOnCameraIdleListener"));
    }
}
