/*
 * Shows kiosk locations as clustered markers on a Google map. The map is requested asynchronously
 * in onCreate, and the kiosk list is requested only once onMapReady runs, so mMap is set before
 * onKioskListResponse uses it. The response handler moves the camera, builds a ClusterManager that
 * handles camera-idle events and marker clicks, and adds one item for each kiosk whose coordinates
 * pass the numeric check. onDestroy clears the presenter's subscriptions so a late response is not
 * delivered.
 */
package com.renmetro.xpaylife.view.kiosk;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.KioskList;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.Utils;

import java.util.List;

public class NearbyKioskActivity extends FragmentActivity implements OnMapReadyCallback, KioskContract.ViewContract {

    private static final String TAG = "NearbyKioskActivity";
    GoogleMap mMap;
    KioskPresenter mPresenter;
    int j=0, k=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_map);
        ButterKnife.bind(this);

        // The presenter keeps this activity as its view. It is created before the map request so
        // that onMapReady can use it.
        mPresenter =new KioskPresenter(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync delivers the map to onMapReady later, so nothing that needs the map may run
        // before that callback.
        mapFragment.getMapAsync(this);

    }

    @Override
    protected void onDestroy() {
        // Disposes any pending kiosk request before the activity is torn down.
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onKioskListResponse(StatusResponse response) {
        List<KioskList> kioskList = response.getKioskList();
        Log.d(TAG, "onKioskListResponse: " +kioskList.size());
        // A new ClusterManager is created for each response and attached to the map, replacing the
        // listeners of any earlier one.
        ClusterManager<MarkerClusterItem> clusterManager = new ClusterManager<>(this, mMap);
        clusterManager.setRenderer(new OwnIconRendered(NearbyKioskActivity.this, mMap, clusterManager));

        LatLng latLng = new LatLng(20.5937,78.9629);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(5.0f));

        // The cluster manager needs camera-idle events to recluster as the zoom changes, and
        // marker clicks to handle taps on clusters and items.
        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager);
        for ( int i=0;i<kioskList.size();i++){
            // Entries whose latitude or longitude fails Utils.isNumeric are skipped. For example,
            // with three kiosks where one latitude fails the check, only two markers are added.
            if (Utils.isNumeric(kioskList.get(i).getLatitude())
                    && Utils.isNumeric(kioskList.get(i).getLongitude())){
                MarkerClusterItem offsetItem = new MarkerClusterItem(Double.parseDouble(kioskList.get(i).getLatitude()), Double.parseDouble(kioskList.get(i).getLongitude()), kioskList.get(i).getLocationAddress(), "");
                clusterManager.addItem(offsetItem);
            }
        }
    }

    @Override
    public void onShowError(String error) {

    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap =googleMap;
        // The list is requested only here, after mMap is assigned, because the response handler
        // draws on mMap.
        mPresenter.getKioskList();


    }
}
