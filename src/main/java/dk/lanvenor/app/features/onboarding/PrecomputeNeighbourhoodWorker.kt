package dk.lanvenor.app.features.onboarding

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import dk.lanvenor.app.util.NativePolyUtils

import timber.log.Timber

/**
 * Runs a native neighbourhood precomputation for one polygon set on WorkManager's background
 * thread and logs how long it took. The set number comes from the "nativePolygonSet" input key,
 * and 1 is used when the key is absent. The worker returns success once the native call returns.
 */
class PrecomputeNeighbourhoodWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        Timber.d("Precomputing neighbours started")
        val start = System.nanoTime()
        val nativePolygonSet = inputData.getInt("nativePolygonSet", 1)
        Timber.d("nativePolygonSet: $nativePolygonSet")
        NativePolyUtils.precomputeNeighbourhood(nativePolygonSet)
        // The nanosecond difference is divided by 1,000,000 to get milliseconds, e.g. 250,000,000
        // ns logs 250 ms.
        Timber.d("Precomputing neighbours took ${(System.nanoTime() - start) / 1000000} ms")
        return Result.success()
    }

    companion object
}
