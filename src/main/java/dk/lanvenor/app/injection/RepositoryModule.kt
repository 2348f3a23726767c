/*
 * Binds the OrderRepository interface to OrderRepositoryImpl, so a request for the interface gets
 * the implementation.
 */
package dk.lanvenor.app.injection

import dagger.Binds
import dagger.Module

import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.OrderRepositoryImpl

/**
 * The order repository that AppModule's interactors take.
 */
@Module
interface RepositoryModule {

    @Binds
    fun bindOrderRepository(repository: OrderRepositoryImpl): OrderRepository
}
