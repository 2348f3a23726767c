/*
 * Turns ticket data into Bitmaps: Code 128 barcodes from a list of strings, and square images from
 * a Base64 payload that is either decoded as an image file or re-encoded as an Aztec code. Both
 * public methods return cold Flows that run their work on the injected dispatcher and emit a
 * UseCaseResult. An ErrorModel is passed through as is, and any other throwable is mapped with
 * toError. The internal helpers handle decoding and rendering and are called from
 * generateQrCodeFromAztec.
 */
package dk.lanvenor.app.core.usecases.ticket

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.aztec.AztecWriter

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel

import dk.nodes.nstack.kotlin.NStack

import javax.inject.Inject
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.math.max
import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class CodeBitmapGeneratorUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Each string is encoded on its own, and one that fails is only logged and skipped. The
     * Success list can therefore be shorter than data, or empty, and each bitmap stays paired with
     * its source string so callers can match them. An empty input list emits Success with an empty
     * list.
     */
    fun generateBarcodeForSpecialTicket(
        data: List<String>,
        width: Int,
        height: Int
    ) = flow {
        try {
            val multiFormatWriter = MultiFormatWriter()
            val hintMap = mapOf(EncodeHintType.CHARACTER_SET to Charsets.UTF_8.name())
            val codes = mutableListOf<Pair<Bitmap, String>>()
            data.onEach { code ->
                try {
                    val bitMatrix =
                        multiFormatWriter.encode(
                            code,
                            BarcodeFormat.CODE_128,
                            width,
                            height,
                            hintMap
                        )
                    // The bitmap is sized from the returned matrix rather than the requested width
                    // and height, because the writer may produce a different size than requested.
                    val bitmapWidth = bitMatrix.width
                    val bitmapHeight = bitMatrix.height
                    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                    (0 until bitmapWidth).forEach { x ->
                        (0 until bitmapHeight).forEach { y ->
                            bitmap.setPixel(
                                x,
                                y,
                                if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                            )
                        }
                    }
                    codes.add(bitmap to code)
                } catch (e: Exception) {
                    // Silent no op, the code cannot be printed
                    Timber.w("Cannot generate barcode for item $code")
                }
            }
            // Success is emitted even when every item failed, so an all-failed batch still arrives
            // as Success with an empty list.
            emit(UseCaseResult.Success(codes))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    @SuppressLint("CheckResult")
    fun generateQrCodeFromAztec(
        base64Aztec: String?,
        isDSB: Boolean,
        size: Int
    ) = flow {
        try {
            // Null or blank input is turned into an exception so that the Throwable branch reports
            // it as Error instead of letting it escape the flow.
            if (base64Aztec.isNullOrBlank()) {
                throw IllegalStateException("No aztec data")
            }
            // When isDSB is true, the decoded bytes are treated as an image file. Otherwise they
            // are written as uppercase hex and encoded as Aztec; for example, the bytes 0x0A and
            // -1 become "0AFF".
            val emitResult = decodeStringToBase64Array(base64Aztec).let { encodedByteArray ->
                if (isDSB) getBitmapForPngImage(encodedByteArray, size)
                else getBitmapForEncodedAztec(encodedByteArray, size)
            }
            emit(UseCaseResult.Success(emitResult))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)


    // The raw bytes are hex encoded before being rendered as an Aztec code
    internal fun getBitmapForEncodedAztec(encodedByteArray: ByteArray, size: Int): Bitmap =
        encodedByteArray.joinToString("") { String.format(NStack.language, "%02X", it) }
            .let { hexEncodedString ->
                val matrix = AztecWriter().encode(
                    hexEncodedString,
                    BarcodeFormat.AZTEC, size, size,
                    mapOf(
                        EncodeHintType.CHARACTER_SET to Charsets.UTF_8.name(),
                        EncodeHintType.ERROR_CORRECTION to 23
                    )
                )
                // Pixels are laid out row by row at index y * width + x, which matches the stride
                // of matrix.width passed to setPixels below.
                val pixels = IntArray(matrix.width * matrix.height) { 0 }
                repeat(matrix.height) { y ->
                    repeat(matrix.width) { x ->
                        pixels[y * matrix.width + x] =
                            if (matrix[x, y]) Color.BLACK else Color.WHITE
                    }
                }
                // The bitmap is square, with a side of max(width, height). If the matrix is not
                // square, the area it does not cover is left untouched by setPixels.
                createBitmap(max(matrix.width, matrix.height), max(matrix.width, matrix.height))
                    .apply {
                        setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
                    }
            }

    /**
     * The image is scaled to size × size only when it is not already exactly that size, so its
     * aspect ratio is not kept. If the bytes cannot be decoded, decodeByteArray returns null, the
     * width access throws, and the caller reports an Error.
     */
    internal fun getBitmapForPngImage(encodedByteArray: ByteArray, size: Int): Bitmap =
        BitmapFactory.decodeByteArray(encodedByteArray, 0, encodedByteArray.size)
            .let { bitmap ->
                if (bitmap.width == size && bitmap.height == size) bitmap
                else bitmap.scale(size, size)
            }

    /**
     * Malformed Base64 makes decode throw, which generateQrCodeFromAztec emits as an Error.
     */
    @OptIn(ExperimentalEncodingApi::class)
    internal fun decodeStringToBase64Array(encodedString: String) =
        Base64.decode(encodedString)
}
