package dk.lanvenor.app.injection

import android.content.Context
import android.content.res.Resources
import android.os.Build

import dagger.Module
import dagger.Provides

import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.managers.TrackingManagerImpl
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.model.Device

@Module

class AppModule {

    @Provides
    fun provideResources(context: Context): Resources {
        return context.resources
    }

    @Provides
    fun provideTrackingManager(): TrackingManager {
        // This method is unscoped, so each injection gets a new TrackingManagerImpl.
        return TrackingManagerImpl()
    }

    @Provides
    fun provideZoneMap(context: Context): ZoneMap {
        // The zone map is read from this named KML file, and the name must match the file exactly.
        return ZoneMap(context, "Takstzoner5-optimized.kml")
    }

    @Provides
    fun provideCustomer(customerRepository: CustomerRepository): CustomerManager {
        return CustomerManager(customerRepository)
    }

    @Provides
    fun provideDevice(prefManager: SharedPrefsRepository): Device {
        // The app version string is fixed here. The OS description is built from the running
        // Android release.
        return Device(prefManager.getDevice().installationNumber, "1.9.0", "Android ${Build.VERSION.RELEASE}", "Android")
    }
}
