/*
 * Pairs a fitness platform with a changeable, nullable sharing flag.
 */
package com.galsatro.app.shared.fitnessplatform

import com.galsatro.app.data.Enums

data class FitnessPlatformSetting(val platform: Enums.FitnessPlatform, var sharingEnabled: Boolean?)
