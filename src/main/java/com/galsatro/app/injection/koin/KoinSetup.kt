package com.galsatro.app.injection.koin

import com.galsatro.app.MyClubsApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

object KoinSetup {
    fun initKoin(app: MyClubsApplication) {
        // startKoin may run only once per process; a second call throws, so call this only once.
        startKoin {
            androidContext(app)
            modules(listOf(
                managerModule,
                apiModule,
                networkModule,
                utilityModule,
                module {
                    // Registers the application under its concrete MyClubsApplication type, so
                    // dependencies can request it directly rather than only as a Context.
                    single { app }
                }
            ))
        }
    }
}
