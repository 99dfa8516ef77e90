package com.galsatro.app.utils.google.fitness.session

import com.google.android.gms.fitness.data.DataType
import com.galsatro.app.utils.google.fitness.FitSession

import kotlin.Pair

open class SessionData(override var listOfFitnessOptions: List<Pair<DataType, Int>> = emptyList(),
                       override val sessionName: String = "SESSION",
                       open val writePermission :Boolean = false) : FitSession {
    init {
        // the getter may be overridden by a subclass whose backing field is not yet set here
        if (this.listOfFitnessOptions.isNullOrEmpty())
            this.listOfFitnessOptions = fallbackFitnessOptions(writePermission)
    }
}
