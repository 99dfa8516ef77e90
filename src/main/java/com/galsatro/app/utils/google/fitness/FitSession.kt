/*
 * Describes a fitness session by its name and the list of data types and access levels it asks
 * for, plus a fallback list of five data types that an implementation can use in place of its own.
 */
package com.galsatro.app.utils.google.fitness

import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

interface FitSession {

    /**
     * Used to set permissions list
     */
    var listOfFitnessOptions : List<Pair<DataType, Int>>

    val sessionName : String

    /**
     * Every pair gets the same level: ACCESS_WRITE when write is true, otherwise ACCESS_READ, so
     * write = false gives five read-only entries.
     */
    fun fallbackFitnessOptions(write : Boolean) : List<Pair<DataType, Int>> =
            listOf(
                    Pair(DataType.TYPE_ACTIVITY_SEGMENT, if (write) FitnessOptions.ACCESS_WRITE else FitnessOptions.ACCESS_READ),
                    Pair(DataType.TYPE_SPEED, if (write) FitnessOptions.ACCESS_WRITE else FitnessOptions.ACCESS_READ),
                    Pair(DataType.TYPE_DISTANCE_DELTA, if (write) FitnessOptions.ACCESS_WRITE else FitnessOptions.ACCESS_READ),
                    Pair(DataType.TYPE_CALORIES_EXPENDED, if (write) FitnessOptions.ACCESS_WRITE else FitnessOptions.ACCESS_READ),
                    Pair(DataType.TYPE_LOCATION_TRACK, if (write) FitnessOptions.ACCESS_WRITE else FitnessOptions.ACCESS_READ)
            )
}
