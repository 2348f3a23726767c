package dk.lanvenor.app.arch.extensions

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * A view model that reports errors to its view: emitStdError, bindError and viewErrorFlow work on
 * it (androidx.lifecycle.ViewModelEx). BaseViewModel is one.
 */
interface ViewErrorAware

/**
 * A view model that reports loading to its view: setLoading, bindLoading and loadingFlow work on
 * it (androidx.lifecycle.ViewModelEx). BaseViewModel is one.
 */
interface LoadingAware

/**
 * Capacity 1 with DROP_OLDEST means a send never suspends or fails while open; an unread event is
 * replaced by the newer one.
 */
fun <T> createOneTimeChannel() = Channel<T>(1, BufferOverflow.DROP_OLDEST)
