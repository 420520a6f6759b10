package com.renmetro.xpaylife.view.kiosk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.renmetro.xpaylife.R;

/**
 * Draws each single kiosk with the app's own icon and its address as the title. Groups of kiosks
 * keep the library's numbered cluster circles.
 */
public class OwnIconRendered extends DefaultClusterRenderer<MarkerClusterItem> {

    private static final int ICON_SIZE_DP = 36;
    private final Context mContext;
    private BitmapDescriptor mIcon;

    public OwnIconRendered(Context context, GoogleMap map, ClusterManager<MarkerClusterItem> clusterManager) {
        super(context, map, clusterManager);
        mContext = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(MarkerClusterItem item, MarkerOptions markerOptions) {
        markerOptions.title(item.getTitle());
        markerOptions.snippet(item.getSnippet());
        BitmapDescriptor icon = getIcon();
        if (icon != null)
            markerOptions.icon(icon);
    }

    /**
     * The drawable is drawn into a bitmap once, since it may be a vector, which the map cannot
     * use directly. Without it the default marker is kept.
     */
    private BitmapDescriptor getIcon() {
        if (mIcon == null) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.flashlogo);
            if (drawable == null)
                return null;
            int size = (int) (ICON_SIZE_DP * mContext.getResources().getDisplayMetrics().density);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
            mIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        return mIcon;
    }
}
