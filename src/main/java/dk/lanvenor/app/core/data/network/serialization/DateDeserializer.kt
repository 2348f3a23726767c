/*
 * Reads and writes java.util.Date as a string for kotlinx.serialization. serialize always uses one
 * offset pattern. deserialize normalises the string, then tries DATE_FORMATS in order under a
 * lock, keeping each formatter in the shared map once it has parsed.
 */
package dk.lanvenor.app.core.data.network.serialization

import dk.lanvenor.app.arch.extensions.toDate
import dk.lanvenor.app.core.utilities.AppTime
import dk.nodes.nstack.kotlin.NStack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

@Suppress("PrivatePropertyName")
class DateDeserializer : KSerializer<Date> {

	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

	override fun serialize(encoder: Encoder, value: Date) {
		// The Z pattern writes the offset without a colon, for example +0100, and the NStack
		// language is used as the locale.
		val stringValue = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", NStack.language).format(value)
		encoder.encodeString(stringValue)
	}

	override fun deserialize(decoder: Decoder): Date {
		val raw = decoder.decodeString()
		// A trailing Z means UTC, so it is rewritten as an explicit +00:00 offset before parsing.
		// SimpleDateFormat reads S as a millisecond count, so fraction digits past milliseconds are dropped.
		val input = raw
			.replace(Regex("(\\.\\d{3})\\d+"), "\$1")
			.replace("z", "+00:00")
			.replace("Z", "+00:00")

		// SimpleDateFormat and HashMap are not thread-safe, so each parse attempt holds the lock
		// on the shared map.
		for (it in DATE_FORMATS) synchronized(formatters) {
			try {
				val format = formatters[it] ?: SimpleDateFormat(it, NStack.language)
				val date = format.parse(input) ?: AppTime.nowOffsetDateTimeJava().toDate()
				// A formatter is stored only after a successful parse, so a pattern that fails
				// builds a new SimpleDateFormat on every call.
				formatters[it] = format
				return date
			} catch (e: ParseException) {
				// try the next format
			}
		}

		// Reached only if every pattern threw ParseException; the message quotes the raw string as
		// it was before normalisation.
		throw SerializationException("Unparseable date: \"$raw\". Supported formats: ${DATE_FORMATS.contentToString()}")
	}

	companion object {
		private val formatters = HashMap<String, DateFormat>()

		private val DATE_FORMATS = arrayOf(
			"yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ",
			"yyyy-MM-dd'T'HH:mm:ssZ",
			"yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd",
			"MMM dd, yyyy hh:mm:ss aaa",
			"MM/dd/yyyy hh:mm:ss"
		)
	}
}
