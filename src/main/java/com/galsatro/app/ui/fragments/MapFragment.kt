/*
 * Map fragment that inherits all behavior from SupportMapFragment unchanged.
 */
package com.galsatro.app.ui.fragments

import com.google.android.gms.maps.SupportMapFragment

class MapFragment : SupportMapFragment()
