/*
 * Shows a map centred on coordinates carried in the item's attributes. loadItem forwards creation
 * to the MapView and requests the map asynchronously. onMapReady stores the map and then positions
 * the camera, so positioning happens only after that callback arrives.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem

class BodyGoogleMapView(context: Context, val bodyItem: BodyItem) :
    BodyItemView(context, bodyItem),
    OnMapReadyCallback {

    var mapView: MapView? = null
    var map: GoogleMap? = null

    init {
        val view: View = FrameLayout.inflate(context, R.layout.view_news_item_map, this)
        mapView = (view as? ViewGroup)?.findViewById(R.id.mapView)

        loadItem()
    }

    override fun loadItem() {
        // A MapView needs onCreate before getMapAsync; passing null restores no saved state.
        mapView?.onCreate(null)
        mapView?.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap?) {
        this.map = map
        setMapLocation()
    }

    private fun setMapLocation() {
        // Guards against the callback delivering a null map.
        if (map == null) {
            return
        }

        var lat: Double? = null
        var lng: Double? = null

        // A conversion that throws lands in the catch. Whichever of lat or lng was not yet
        // assigned stays null, so the camera is not moved.
        try {
            lat = bodyItem.attributes?.lat?.toDouble()
            lng = bodyItem.attributes?.lng?.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (lat != null && lng != null) {
            val location = LatLng(lat, lng)
            // Zoom 15 is fixed. If either coordinate is missing, both the camera move and the map
            // type are skipped.
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
            map?.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
    }

}
