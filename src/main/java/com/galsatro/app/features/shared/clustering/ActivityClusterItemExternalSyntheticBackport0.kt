package com.galsatro.app.features.shared.clustering
