/*
 * Defines an abstract contract that subclasses fill in to build an Intent from a
 * BridgeMainActivity, interpret a result Intent and toggle connected and suspended flags, and
 * pairs it with a companion of static helpers. The main helper group picks the USB configuration,
 * vendor interface and bulk endpoint pair for the CarPlay link: findCarPlayConfiguration relies on
 * findVendorInterface and hasCommunicationsInterface, and findEndpointPair works on the interface
 * found there. Another group treats a Long as two packed floats, upper 32 bits first and lower 32
 * bits second, to lock pointer positions and velocities to one axis and to smooth samples over a
 * three-entry ring. That ring lives in the caller's accumulator, not here, so the same accumulator
 * must be passed for every sample of a gesture. The remaining helpers cover permissions, closing,
 * reflection, string building, saved bundles and views.
 */
package com.evvelin.xcertplay.transport

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewParent
import com.dashrelay.galdalio.BridgeMainActivity
import java.io.Closeable
import java.util.Collections

abstract class UsbCarPlayUtils {

    /**
     * Returns null unless a subclass overrides it, so callers must cope with having no launch
     * options.
     */
    open fun createLaunchOptions(activity: BridgeMainActivity, action: Cloneable): androidx.activity.result.contract.SynchronousResult? =
        null

    abstract fun createIntent(activity: BridgeMainActivity, action: Cloneable): Intent

    abstract fun processResult(intent: Intent, flag: Int): Any

    abstract fun setConnected(connected: Boolean)

    abstract fun setSuspended(suspended: Boolean)

    companion object {
        private const val TAG = "xcertplay-usb"

        // Keeps only the locked axis of the packed position; the other axis becomes zero.
        @JvmStatic
        fun getLockedPosition(
            change: androidx.compose.ui.input.pointer.PointerInputChange,
            orientation: androidx.compose.foundation.gestures.Orientation?,
            cfg: androidx.compose.foundation.gestures.PointerDirectionConfig
        ): Long {
            // With no orientation the packed position is returned unchanged, so both axes keep
            // their values.
            if (orientation == null) return change.position
            // cfg.axis chooses which half is kept: 1 reads the upper 32 bits, 2 the lower 32 bits,
            // and any other value returns the input untouched.
            val axisValue = when (cfg.axis) {
                1 -> Float.fromBits((change.position shr 32).toInt())
                2 -> Float.fromBits((change.position and 0xffffffffL).toInt())
                else -> return change.position
            }
            // The kept value lands on the axis named by the orientation. For example, with cfg.axis
            // == 2, a lower-half value of 7.0 and Horizontal, the result holds 7.0 in the upper
            // half and 0.0 below. The zero half has all-zero bits, since 0.0f has raw bits 0.
            return if (orientation == androidx.compose.foundation.gestures.Orientation.Horizontal) {
                (axisValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            } else {
                (0.0f.toRawBits().toLong() shl 32) or (axisValue.toRawBits().toLong() and 0xffffffffL)
            }
        }

        // Applies the same axis rule as getLockedPosition, but to the packed value in change.previousPosition
        // instead of change.position.
        @JvmStatic
        fun getLockedVelocity(
            change: androidx.compose.ui.input.pointer.PointerInputChange,
            orientation: androidx.compose.foundation.gestures.Orientation?,
            cfg: androidx.compose.foundation.gestures.PointerDirectionConfig
        ): Long {
            val previousPosition = change.previousPosition
            if (orientation == null) return previousPosition
            val axisValue = when (cfg.axis) {
                1 -> Float.fromBits((previousPosition shr 32).toInt())
                2 -> Float.fromBits((previousPosition and 0xffffffffL).toInt())
                else -> return previousPosition
            }
            return if (orientation == androidx.compose.foundation.gestures.Orientation.Horizontal) {
                (axisValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            } else {
                (0.0f.toRawBits().toLong() shl 32) or (axisValue.toRawBits().toLong() and 0xffffffffL)
            }
        }

        @JvmStatic
        fun addVelocitySample(
            tracker: androidx.compose.ui.input.pointer.util.VelocityTrackerHolder,
            change: androidx.compose.ui.input.pointer.PointerInputChange,
            orientationLock: androidx.compose.foundation.gestures.Orientation?,
            cfg: androidx.compose.foundation.gestures.PointerDirectionConfig,
            accumulator: androidx.compose.foundation.gestures.PointerSampleRing,
            originOffset: Long
        ) {
            // These unpacked values are used as they are whenever the averaging step below is
            // skipped.
            var positionX = Float.fromBits((change.position shr 32).toInt())
            var positionY = Float.fromBits((change.position and 0xffffffffL).toInt())

            val pressed = change.pressed
            val previousPressed = change.previousPressed
            // True only on the sample where the state goes from not pressed (previousPressed false)
            // to pressed (pressed true).
            val shouldClearAccumulator = !previousPressed && pressed
            val storage = accumulator.samples

            // A new press starts a fresh set of samples.
            if (shouldClearAccumulator) {
                // Resetting the write index with the list means the next full ring overwrites from
                // slot 0 again.
                accumulator.index = 0
                storage.clear()
            }

            // Average the last three positions to smooth the sample.
            if (!isReleased(change) && (previousPressed || !pressed)) {
                // The first three samples are appended. After that, each sample overwrites slot index,
                // which cycles 0, 1, 2, so the oldest entry goes. For example, s4 replaces s1 at
                // slot 0 and s5 replaces s2 at slot 1.
                if (storage.size == 3) {
                    storage[accumulator.index++] = change
                } else {
                    storage.add(change)
                }
                if (accumulator.index == 3) accumulator.index = 0
                // The averages use only the stored samples, so after one stored sample the average
                // is that sample itself.
                positionX = storage.map {
                    Float.fromBits((it.position shr 32).toInt())
                }.average().toFloat()
                positionY = storage.map {
                    Float.fromBits((it.position and 0xffffffffL).toInt())
                }.average().toFloat()
            }

            // The possibly smoothed x and y are packed back into one Long, x in the upper half.
            var position = (positionX.toRawBits().toLong() shl 32) or
                (positionY.toRawBits().toLong() and 0xffffffffL)

            if (orientationLock != null) {
                // If cfg.axis is neither 1 nor 2, the unlocked position goes to the tracker and the
                // method returns early, so the sample is never sent twice.
                val lockValue = when (cfg.axis) {
                    1 -> Float.fromBits((position shr 32).toInt())
                    2 -> Float.fromBits((position and 0xffffffffL).toInt())
                    else -> {
                        (tracker.velocityTracker as androidx.compose.ui.input.pointer.util.VelocityTracker).addPosition(change.uptimeMillis, androidx.compose.ui.geometry.Offset.plus(position, originOffset))
                        return
                    }
                }

                // The locked position is then sent with change.uptimeMillis and originOffset through androidx.compose.ui.geometry.Offset.plus
                // to tracker.velocityTracker. That cast to androidx.compose.ui.input.pointer.util.VelocityTracker throws if tracker.velocityTracker has another type.
                position = if (orientationLock == androidx.compose.foundation.gestures.Orientation.Horizontal) {
                    (lockValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                } else {
                    (0.0f.toRawBits().toLong() shl 32) or (lockValue.toRawBits().toLong() and 0xffffffffL)
                }
            }

            (tracker.velocityTracker as androidx.compose.ui.input.pointer.util.VelocityTracker).addPosition(change.uptimeMillis, androidx.compose.ui.geometry.Offset.plus(position, originOffset))
        }

        // True only on the release sample itself: it was pressed before (previousPressed) and is
        // not pressed now (pressed).
        @JvmStatic
        fun isReleased(change: androidx.compose.ui.input.pointer.PointerInputChange): Boolean {
            return change.previousPressed && !change.pressed
        }

        @JvmStatic
        fun describeCornerRadius(radius: Long): String {
            val xBits = (radius shr 32).toInt()
            val yBits = (radius and 0xffffffffL).toInt()
            // This compares floats, so a NaN in either half always gives the elliptical form,
            // while 0.0 and -0.0 count as circular.
            return if (Float.fromBits(xBits) == Float.fromBits(yBits)) {
                "CornerRadius.circular(${androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(Float.fromBits(xBits))})"
            } else {
                "CornerRadius.elliptical(${androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(Float.fromBits(xBits))}, ${androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(Float.fromBits(yBits))})"
            }
        }

        @JvmStatic
        fun nanToZeroOffset(offset: Long): Long {
            // Any NaN returned by androidx.compose.ui.unit.Velocity.getX or androidx.compose.ui.unit.Velocity.getY is replaced by 0.0f before androidx.compose.ui.geometry.Offset.pack
            // rebuilds the value, and other values pass through unchanged.
            return androidx.compose.ui.geometry.Offset.pack(
                if (androidx.compose.ui.unit.Velocity.getX(offset).isNaN()) 0.0f else androidx.compose.ui.unit.Velocity.getX(offset),
                if (!androidx.compose.ui.unit.Velocity.getY(offset).isNaN()) androidx.compose.ui.unit.Velocity.getY(offset) else 0.0f
            )
        }

        @JvmStatic
        fun contentTypeOf(hint: String): androidx.compose.ui.autofill.AndroidContentType {
            // Collections.singleton gives an immutable one-element set holding exactly the given
            // hint.
            val hints: Set<String> = Collections.singleton(hint)
            return androidx.compose.ui.autofill.AndroidContentType(hints)
        }

        @JvmStatic
        fun roundRectOf(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): androidx.compose.ui.geometry.RoundRect {
            val radiusX = Float.fromBits((cornerRadius shr 32).toInt())
            val radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
            // The same radius is used for all four corners of the resulting androidx.compose.ui.geometry.RoundRect.
            val radius = (radiusX.toRawBits().toLong() shl 32) or (0xffffffffL and radiusY.toRawBits().toLong())
            return androidx.compose.ui.geometry.RoundRect(left, top, right, bottom, radius, radius, radius, radius)
        }

        @JvmStatic
        fun hasUniformCornerRadius(rect: androidx.compose.ui.geometry.RoundRect): Boolean {
            val radius = rect.topLeftCornerRadius
            // This compares raw bits, not float values, so 0.0 and -0.0 halves count as different
            // here, unlike in describeCornerRadius. All four corner fields must match topLeftCornerRadius exactly.
            return (radius ushr 32) == (0xffffffffL and radius) && radius == rect.topRightCornerRadius && radius == rect.bottomRightCornerRadius && radius == rect.bottomLeftCornerRadius
        }

        @JvmStatic
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // Branch order matters. A transform always wins. Null goes through the CharSequence
            // overload, so StringBuilder appends the text "null". A Char is appended as a
            // character, not as its code.
            when {
                transform != null -> builder.append(transform(element))
                element == null || element is CharSequence -> builder.append(element as CharSequence?)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        @JvmStatic
        fun areLongsEqual(a: Long, b: Long): Boolean {
            return a == b
        }

        @JvmStatic
        fun checkPermissionCompat(context: Context, permission: String?): Int {
            if (permission == null) {
                throw NullPointerException("permission must be non-null")
            }
            // Below API 33 the notification permission is answered from whether notifications are
            // enabled, giving 0 for granted and -1 for denied, the same values checkPermission
            // uses.
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                return if (androidx.core.app.NotificationManagerCompat(context).notificationManager.areNotificationsEnabled()) 0 else -1
            }
            return context.checkPermission(permission, Process.myPid(), Process.myUid())
        }

        @JvmStatic
        fun Closeable?.closeWithFailure(cause: Throwable?) {
            // With a null cause, an exception from close propagates. With a cause, any close
            // failure is attached to the cause as a suppressed exception and swallowed.
            when {
                this == null -> {}
                cause == null -> close()
                else -> try {
                    close()
                } catch (closeError: Throwable) {
                    cause.addSuppressed(closeError)
                }
            }
        }

        @JvmStatic
        fun collectInteractionState(source: androidx.compose.foundation.interaction.MutableInteractionSource, composer: compose.recomposer.Composer, changed: Int): compose.recomposer.StateHolder {
            var stored = composer.rememberedValue()
            val empty = compose.recomposer.ComposerEmpty.empty
            // Only a value identical to compose.recomposer.ComposerEmpty.empty triggers creating the state with compose.recomposer.ComposerKt.mutableStateOf(false)
            // and passing it to composer.updateRememberedValue. Otherwise the value already returned is reused.
            if (stored === empty) {
                stored = compose.recomposer.ComposerKt.mutableStateOf(false)
                composer.updateRememberedValue(stored)
            }
            val state = stored as compose.recomposer.StateHolder
            // Worked values: changed = 4 gives (4 xor 6) = 2, so the first test fails but (4 and
            // 6) == 4 succeeds. changed = 0 gives 6 > 4, so composer.changed(source) decides. changed =
            // 2 gives 4, which is not > 4, and (2 and 6) = 2, so the result is false.
            val sourceChanged = ((changed and 0xe) xor 6) > 4 && composer.changed(source) || (changed and 6) == 4
            var effect = composer.rememberedValue()
            // A new CollectIsPressedEffect is built only when the source counts as changed or no effect was stored
            // yet, and it captures both the source and the state.
            if (sourceChanged || effect === empty) {
                effect = androidx.compose.foundation.interaction.CollectIsPressedEffect(source, state, null)
                composer.updateRememberedValue(effect)
            }
            @Suppress("UNCHECKED_CAST")
            compose.recomposer.ComposerKt.effect(composer, source, effect as Function2<Any?, Any?, Any?>)
            return state
        }

        @JvmStatic
        fun autofillHintsOf(contentType: androidx.compose.ui.autofill.ContentType?): Array<String> =
            (contentType as androidx.compose.ui.autofill.AndroidContentType).androidAutofillHints.toTypedArray()

        @SuppressLint("PrivateApi")
        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> = try {
            val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                .invoke(null)
            if (result == null) {
                Collections.EMPTY_SET
            } else {
                val set = result as Set<*>
                // The set is returned only if every element is an IntArray. An empty set passes
                // this check and is returned as it is.
                if (set.all { element -> element is IntArray }) set else Collections.EMPTY_SET
            }
        } catch (e: Throwable) {
            Collections.EMPTY_SET
        }

        // Falls back to the parent stored as a view tag.
        @JvmStatic
        fun View.findViewParent(): ViewParent? {
            val parent = this.parent
            if (parent != null) {
                return parent
            }
            val tag = getTag(2131034227)
            // Returns null when there is no tag or the tag is not a ViewParent.
            return tag as? ViewParent
        }

        @JvmStatic
        fun getSavedBundle(key: String, bundle: Bundle): Bundle =
            bundle.getBundle(key) ?: throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )

        @JvmStatic
        fun UsbConfiguration.getInterfaces(): ArrayList<UsbInterface> =
            (0 until interfaceCount).mapTo(ArrayList(interfaceCount)) { index -> getInterface(index) }

        @JvmStatic
        fun UsbInterface.findBulkEndpointPair(): Pair<UsbEndpoint, UsbEndpoint>? {
            val endpoints = (0 until endpointCount).map { index -> getEndpoint(index) }

            // singleOrNull gives null when there are zero or several matches, so an interface with
            // two bulk IN endpoints yields no pair. The pair is ordered (in, out), the reverse of
            // findEndpointPair.
            val bulkIn = endpoints.singleOrNull { it.direction == UsbConstants.USB_DIR_IN && it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }
            val bulkOut = endpoints.singleOrNull { it.direction == UsbConstants.USB_DIR_OUT && it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }

            return if (bulkIn != null && bulkOut != null) {
                Pair(bulkIn, bulkOut)
            } else {
                null
            }
        }

        @JvmStatic
        fun findCarPlayConfiguration(device: UsbDevice): UsbConfiguration? {
            val configurations = (0 until device.configurationCount).map { index -> device.getConfiguration(index) }
            // First pass: the configuration needs the vendor interface, the communications
            // interface and a further vendor-specific interface with subclass 0xFD and protocol
            // 0x01. If none qualifies, the second pass drops the last requirement. When several
            // configurations match, the one with the lowest index wins.
            val carPlayConfig = configurations.firstOrNull { configuration ->
                findVendorInterface(configuration) != null && configuration.hasCommunicationsInterface() &&
                    configuration.getInterfaces().any { iface ->
                        iface.interfaceClass == UsbConstants.USB_CLASS_VENDOR_SPEC &&
                            iface.interfaceSubclass == 0xFD &&
                            iface.interfaceProtocol == 0x01
                    }
            } ?: configurations.firstOrNull { configuration ->
                findVendorInterface(configuration) != null && configuration.hasCommunicationsInterface()
            }
            val chosen = carPlayConfig?.id
            val configIds = configurations.map { it.id }
            // The summary lists index:class/subclass/protocol for each interface and is null, like
            // chosen, when no configuration matched.
            val ifaceSummary = carPlayConfig?.let { cfg ->
                (0 until cfg.interfaceCount).joinToString(",") { idx ->
                    val iface = cfg.getInterface(idx)
                    "$idx:${iface.interfaceClass}/${iface.interfaceSubclass}/${iface.interfaceProtocol}"
                }
            }
            Log.i(TAG, "carplay config chosen=$chosen available=$configIds detail=$ifaceSummary")
            return carPlayConfig
        }

        @JvmStatic
        fun UsbConfiguration.hasCommunicationsInterface(): Boolean =
            getInterfaces().any { it.interfaceClass == UsbConstants.USB_CLASS_COMM && it.interfaceSubclass == 13 }

        @JvmStatic
        fun findVendorInterface(configuration: UsbConfiguration): UsbInterface? {
            val interfaces = ArrayList<UsbInterface>()
            for (i in 0 until configuration.interfaceCount) {
                interfaces.add(configuration.getInterface(i))
            }
            // Returns the first interface in index order that matches class, subclass and
            // protocol, or null if none does.
            return interfaces.firstOrNull { iface ->
                iface.interfaceClass == UsbConstants.USB_CLASS_VENDOR_SPEC &&
                    iface.interfaceSubclass == 0xFE &&
                    iface.interfaceProtocol == 0x02
            }
        }

        @JvmStatic
        fun findEndpointPair(vendorInterface: UsbInterface): Pair<UsbEndpoint, UsbEndpoint>? {
            val endpoints = ArrayList<UsbEndpoint>()
            for (i in 0 until vendorInterface.endpointCount) {
                endpoints.add(vendorInterface.getEndpoint(i))
            }
            // An endpoint at the fixed address is preferred. Otherwise the interface must have
            // exactly one bulk OUT endpoint, else the result is null.
            val bulkOut = endpoints.firstOrNull {
                it.address == 0x04 &&
                    it.direction == UsbConstants.USB_DIR_OUT &&
                    it.type == UsbConstants.USB_ENDPOINT_XFER_BULK
            } ?: endpoints.singleOrNull {
                it.direction == UsbConstants.USB_DIR_OUT &&
                    it.type == UsbConstants.USB_ENDPOINT_XFER_BULK
            }
            // The IN side follows the same rule: address 0x85 first, then the single bulk IN
            // endpoint.
            val bulkIn = endpoints.firstOrNull {
                it.address == 0x85 &&
                    it.direction == UsbConstants.USB_DIR_IN &&
                    it.type == UsbConstants.USB_ENDPOINT_XFER_BULK
            } ?: endpoints.singleOrNull {
                it.direction == UsbConstants.USB_DIR_IN &&
                    it.type == UsbConstants.USB_ENDPOINT_XFER_BULK
            }
            // The pair is ordered (out, in).
            return if (bulkOut != null && bulkIn != null) Pair(bulkOut, bulkIn) else null
        }

        @JvmStatic
        fun requireNotNull(value: Any?, message: String) {
            // Throws NullPointerException with the given message for null and returns nothing
            // otherwise. Callers get no smart cast from it.
            value ?: throw NullPointerException(message)
        }
    }
}
