/*
 * Gathers unrelated static helpers in the companion of an abstract class whose five abstract hooks
 * are left to subclasses. The helpers measure ellipsis offsets in text layouts, drive
 * pointer-gesture loops for text selection, compose a few UI wrappers, convert and pack numbers,
 * and parse or encode CSM parameter and TLV8 records. Wi-Fi Direct group creation runs through
 * connectWithFallback, which orders candidate channels with addChannel, add2GhzChannels,
 * add5GhzChannels and toWifiChannel before trying each one in turn. buildVehicleConfig assembles
 * the nested session map from createResourceParams, buildAudioLatencyMap and buildAudioFormatMap.
 * Shared state lives in sharedPool and in the bitmap, canvas and scope that renderToBitmap caches
 * on androidx.compose.foundation.text.selection.HandleImageCache.
 */
package app.util

import androidx.compose.foundation.gestures.DragGestureDetectorKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextDragLambdas
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.TextFieldHelpers
import androidx.compose.foundation.text.selection.ClicksCounter
import androidx.compose.foundation.text.selection.DownResolution
import androidx.compose.foundation.text.selection.DownResolutionBlock
import androidx.compose.foundation.text.selection.DrawSelectionHandleModifierLambda
import androidx.compose.foundation.text.selection.HandlePopupRestartLambdas
import androidx.compose.foundation.text.selection.HandlePositionProvider
import androidx.compose.foundation.text.selection.MouseSelectionDragLambdas
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionAdjustmentCompanion
import androidx.compose.foundation.text.selection.SelectionDragLambdas
import androidx.compose.foundation.text.selection.SelectionHandleDrawLambda
import androidx.compose.foundation.text.selection.SelectionHandleIconRestartLambda
import androidx.compose.foundation.text.selection.SelectionHandlePopupLambda
import androidx.compose.foundation.text.selection.SelectionHandleRestartLambda
import androidx.compose.foundation.text.selection.SelectionHandlesKt
import androidx.compose.foundation.text.selection.TextFieldMouseSelectionObserver

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Trace
import android.text.Layout
import android.view.inputmethod.ExtractedText
import airplay.rtsp.AirPlayConfig
import airplay.rtsp.HidDeviceProperties
import airplay.rtsp.Tlv8Item
import app.iap2.Iap2Exception
import app.iap2.Iap2Parameter
import app.iap2.Iap2ParameterList
import app.airplay.BandMode
import app.airplay.CreateGroupAction
import app.airplay.P2pCreationRequest
import app.airplay.P2pException
import java.math.BigInteger
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Declares five abstract operations on androidx.concurrent.futures.ResolvableFutureWaiter and androidx.concurrent.futures.AbstractResolvableFuture values, with bodies supplied by
 * subclasses; the companion's helpers do not depend on them.
 */
abstract class MiscUtils {

    abstract fun setNext(node: androidx.concurrent.futures.ResolvableFutureWaiter, next: androidx.concurrent.futures.ResolvableFutureWaiter?)

    abstract fun setThread(node: androidx.concurrent.futures.ResolvableFutureWaiter, thread: Thread?)

    abstract fun compareAndSetListeners(future: androidx.concurrent.futures.AbstractResolvableFuture, listener: androidx.concurrent.futures.ResolvableFutureListener?): Boolean

    abstract fun compareAndSetValue(future: androidx.concurrent.futures.AbstractResolvableFuture, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(future: androidx.concurrent.futures.AbstractResolvableFuture, expected: androidx.concurrent.futures.ResolvableFutureWaiter?, update: androidx.concurrent.futures.ResolvableFutureWaiter?): Boolean

    companion object {
        @JvmField
        var instance: androidx.concurrent.futures.SafeAtomicHelper? = null

        @JvmField
        var enabled: Boolean = false

        @Volatile
        @JvmField
        var sharedPool: androidx.collection.LruCache? = null

        /**
         * Returns the extra left shift for an ellipsized left-to-right line (paragraph direction
         * 1) that starts at a negative x, and 0 for every other line. ellipsisWidth spans from
         * lineLeft to the ellipsis start plus one "…" glyph, spaceWidth is the layout width left
         * over (halved when centered), and the result adds |lineLeft|. Example: width 100,
         * lineLeft -20, ellipsis at x 50 and a 10-wide glyph give ellipsisWidth 80, spaceWidth 20
         * (10 centered) and a result of 40 (30 centered).
         */
        @JvmStatic
        fun ellipsisLeftOffset(layout: Layout, line: Int, textPaint: Paint): Float {
            val lineLeft = layout.getLineLeft(line)
            return if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
                // getEllipsisStart counts from the start of the line, so the line start is added
                // to get the text offset that getPrimaryHorizontal expects.
                val ellipsisWidth = (layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + layout.getLineStart(line)) - lineLeft) + textPaint.measureText("\u2026")
                val spaceWidth = if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) (layout.width - ellipsisWidth) / 2.0f else layout.width - ellipsisWidth
                abs(lineLeft) + spaceWidth
            } else 0.0f
        }

        /**
         * Right-hand counterpart for right-to-left lines (direction -1) whose right edge passes
         * the layout width; every other line yields 0. ellipsisWidth runs from the ellipsis start
         * to lineRight plus one "…" glyph. Example: width 100, lineRight 120, ellipsis at x 40 and
         * a 10-wide glyph give ellipsisWidth 90, so the non-centered case returns
         * (100-120)-(100-90) = -30 and the centered case (100-120)-(100-90)/2 = -25.
         */
        @JvmStatic
        fun ellipsisRightOffset(layout: Layout, line: Int, textPaint: Paint): Float {
            return if (layout.getEllipsisCount(line) > 0) {
                if (layout.getParagraphDirection(line) == -1 && layout.width < layout.getLineRight(line)) {
                    val ellipsisWidth = (layout.getLineRight(line) - layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + layout.getLineStart(line))) + textPaint.measureText("\u2026")
                    val spaceWidth = if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                        val totalWidth = layout.width - layout.getLineRight(line)
                        val centeredSpace = (layout.width - ellipsisWidth) / 2.0f
                        totalWidth - centeredSpace
                    } else layout.width - layout.getLineRight(line) - (layout.width - ellipsisWidth)
                    spaceWidth
                } else 0.0f
            } else 0.0f
        }

        /**
         * Creates the pool lazily with arguments 12 and false and returns that same instance on
         * later calls.
         */
        @JvmStatic
        fun getSharedPool(): androidx.collection.LruCache {
            if (sharedPool == null) {
                val created = androidx.collection.LruCache(12, false)
                ConcurrentHashMap<Any, Any>()
                ConcurrentHashMap<Any, Any>()
                sharedPool = created
            }
            return sharedPool!!
        }

        /**
         * The argument is a code point, passed to Character.getType. The seven accepted categories
         * are the Unicode punctuation categories: connector, dash, start, end,
         * initial quote, final quote and other.
         */
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            val category = Character.getType(codePoint)
            return category == 23 || category == 20 || category == 22 || category == 30 || category == 29 || category == 24 || category == 21
        }

        /**
         * Returns true only when the position from fieldState.getHandlePosition(resolveParent) lies inside the
         * rectangle from getBoundsRect, edges included; a null from fieldState.layoutResult or from its getInnerTextFieldCoordinates()
         * gives false.
         */
        @JvmStatic
        fun isPointVisible(fieldState: LegacyTextFieldState, resolveParent: Boolean): Boolean {
            val layoutResult = fieldState.layoutResult ?: return false
            val coordinates = layoutResult.getInnerTextFieldCoordinates() ?: return false
            val bounds = getBoundsRect(coordinates)
            val packed = fieldState.getHandlePosition(resolveParent)
            // The packed Long holds x in its upper 32 bits and y in its lower 32 bits as raw float
            // bits, the same layout packFloats produces.
            val px = Float.fromBits((packed shr 32).toInt())
            if (bounds.left <= px && px <= bounds.right) {
                val py = Float.fromBits((packed and 0xffffffffL).toInt())
                if (bounds.top <= py && py <= bounds.bottom) {
                    return true
                }
            }
            return false
        }

        /**
         * Chooses one of two gesture paths from bit 0 of event.keyboardModifiers. Each path ends with observer.onDragDone()
         * in a finally block, so cancellation of either drag loop still reaches it. Both paths use
         * the first pointer's position as the target, and both return early without calling observer.onDragDone()
         * when the field state checks fail.
         */
        @JvmStatic
        suspend fun runUntilIdle(scope: androidx.compose.ui.input.pointer.AwaitPointerEventScope, observer: TextFieldMouseSelectionObserver, clicksCounter: ClicksCounter, event: androidx.compose.ui.input.pointer.PointerEvent) {
            val first = event.changes[0]
            // With the bit set, the selection is updated once with adjuster SelectionAdjustmentCompanion.None and false as
            // the third argument, and the drag loop is built around MouseSelectionDragLambdas.
            if ((event.keyboardModifiers and 1) != 0) {
                val target = first.position
                val fieldState = observer.state as LegacyTextFieldState
                val layoutResult = fieldState.layoutResult
                if (layoutResult == null || layoutResult.getValue() == null || !fieldState.getHasFocus()) return
                // fieldState.previousRawDragOffset is reset to -1 on both paths before any selection call.
                fieldState.previousRawDragOffset = -1
                val toolbar = fieldState.floatingToolbar
                if (toolbar != null) {
                    androidx.compose.ui.platform.FloatingToolbarHelper.hide(toolbar)
                }
                observer.updateSelection(fieldState.getValue(), target, false, SelectionAdjustmentCompanion.None)
                try {
                    // first.consume() runs before DragGestureDetectorKt.drag, so it happens even when that loop returns
                    // false.
                    first.consume()
                    val dragged = DragGestureDetectorKt.drag(scope, first.id, MouseSelectionDragLambdas(12, observer))
                    // Only when DragGestureDetectorKt.drag returns true is every change in scope.node.currentEvent.changes that passes
                    // androidx.compose.ui.input.pointer.PointerEventKt.changedToUp handed to its consume().
                    if (dragged) {
                        val changes = scope.node.currentEvent.changes
                        for (index in 0 until changes.size) {
                            val change = changes[index]
                            if (androidx.compose.ui.input.pointer.PointerEventKt.changedToUp(change)) {
                                change.consume()
                            }
                        }
                    }
                } finally {
                    observer.onDragDone()
                }
            } else {
                // clicksCounter.clicks picks the adjuster: 1 keeps SelectionAdjustmentCompanion.None, 2 gives SelectionAdjustmentCompanion.Word, and any other
                // count, for example 3 or 0, gives SelectionAdjustmentCompanion.Paragraph.
                val clicks = clicksCounter.clicks
                val defaultAdjuster: androidx.compose.foundation.text.selection.SelectionAdjustment = SelectionAdjustmentCompanion.None
                val adjuster: androidx.compose.foundation.text.selection.SelectionAdjustment = if (clicks != 1) {
                    if (clicks != 2) SelectionAdjustmentCompanion.Paragraph else SelectionAdjustmentCompanion.Word
                } else defaultAdjuster
                val target = first.position
                val fieldState = observer.state as LegacyTextFieldState
                // Unlike the other path, this one also returns when fieldState.getValue().annotatedString.text is empty.
                if (!fieldState.getHasFocus() || fieldState.getValue().annotatedString.text.isEmpty()) return
                val layoutResult = fieldState.layoutResult
                if (layoutResult == null || layoutResult.getValue() == null) return
                val toolbar = fieldState.floatingToolbar
                if (toolbar != null) {
                    androidx.compose.ui.platform.FloatingToolbarHelper.hide(toolbar)
                }
                fieldState.dragBeginPosition = target
                fieldState.previousRawDragOffset = -1
                fieldState.enterSelectionMode(true)
                val newSel = observer.updateSelection(fieldState.getValue(), fieldState.dragBeginPosition, true, adjuster)
                // For two or more clicks, the observer keeps multiClickActive = true and an androidx.compose.ui.text.TextRange wrapping the
                // selection just returned.
                if (clicks >= 2) {
                    observer.multiClickActive = true
                    observer.multiClickRange = androidx.compose.ui.text.TextRange(newSel)
                }
                try {
                    val moved = Ref.BooleanRef()
                    // moved starts true only for non-default adjusters, so after a single click
                    // the changes below are handled only if the SelectionDragLambdas callback sets moved.
                    moved.element = adjuster != defaultAdjuster
                    val dragged = DragGestureDetectorKt.drag(scope, first.id, SelectionDragLambdas(observer, adjuster, moved, 1))
                    if (dragged && moved.element) {
                        val changes = scope.node.currentEvent.changes
                        for (index in 0 until changes.size) {
                            val change = changes[index]
                            if (androidx.compose.ui.input.pointer.PointerEventKt.changedToUp(change)) {
                                change.consume()
                            }
                        }
                    }
                } finally {
                    observer.onDragDone()
                }
            }
        }

        /**
         * Reads consecutive records, each made of a big-endian 16-bit total length that includes
         * the 4-byte header, a big-endian 16-bit id and length-4 payload bytes. Example: 00 06 00
         * 01 AA BB yields id 1 with payload AA BB and advances i by 6. Empty input gives an empty
         * list.
         */
        @JvmStatic
        @Throws(Iap2Exception::class)
        fun parseCsmParameters(value: ByteArray): Iap2ParameterList {
            val parameters = ArrayList<Iap2Parameter>()
            var i = 0
            while (i < value.size) {
                val remaining = value.size - i
                // Fewer than 4 remaining bytes cannot hold a header, so a trailing fragment throws
                // instead of being dropped.
                if (remaining < 4) throw Iap2Exception("Truncated CSM parameter header", null)
                val lengthHigh = (value[i].toInt() and 255) shl 8
                val length = lengthHigh or (value[i + 1].toInt() and 255)
                // A length below 4 would move i too little, or not at all for 0, and a length
                // above what remains would read past the array; both cases throw.
                if (length < 4 || length > value.size - i) {
                    throw Iap2Exception("Invalid CSM parameter length $length", null)
                }
                val id = ((value[i + 2].toInt() and 255) shl 8) or (value[i + 3].toInt() and 255)
                val paramValue = value.copyOfRange(i + 4, i + length)
                parameters.add(Iap2Parameter(id, paramValue))
                i += length
            }
            return Iap2ParameterList(parameters)
        }

        /**
         * Deduplicates on the channel number alone, so the first mode recorded for a channel wins
         * and later modes for it are dropped; requests keeps insertion order.
         */
        @JvmStatic
        fun addChannel(seen: LinkedHashSet<Int>, requests: MutableList<P2pCreationRequest>, mode: BandMode, channel: Int) {
            if (seen.add(channel)) {
                requests.add(P2pCreationRequest(mode, channel))
            }
        }

        @JvmStatic
        fun add5GhzChannels(seen: LinkedHashSet<Int>, requests: MutableList<P2pCreationRequest>) {
            // List order is attempt order, so 5180 is tried before 5745.
            for (channel in listOf(5180, 5745)) {
                addChannel(seen, requests, BandMode.FIXED_5_GHZ, channel)
            }
        }

        @JvmStatic
        fun add2GhzChannels(seen: LinkedHashSet<Int>, requests: MutableList<P2pCreationRequest>) {
            // 2437 comes first, then 2412 and 2462.
            for (channel in listOf(2437, 2412, 2462)) {
                addChannel(seen, requests, BandMode.FIXED_2_GHZ, channel)
            }
        }

        /**
         * Repeats skipToGroupEnd, then applier.up when isNode(writer.parent) holds, then endGroup, until
         * targetPos lies strictly between writer.parent and writer.currentGroupEnd, or until targetPos and
         * writer.parent are both 0; these are the only exits from the loop.
         */
        @JvmStatic
        fun advanceToPosition(writer: androidx.compose.runtime.SlotWriter, applier: androidx.compose.runtime.Applier, targetPos: Int) {
            while (true) {
                val parent = writer.parent
                if (targetPos > parent && targetPos < writer.currentGroupEnd || parent == 0 && targetPos == 0) return
                writer.skipToGroupEnd()
                if (writer.isNode(writer.parent)) {
                    applier.up()
                }
                writer.endGroup()
            }
        }

        /**
         * Maps a value onto a fixed-band request. Values from 2412 to 2462 in steps of 5 give
         * FIXED_2_GHZ, the nine listed values give FIXED_5_GHZ, and anything else gives null.
         * Example: 2437 passes because (2437-2412) % 5 == 0, while 2415 and 5190 both return null.
         */
        @JvmStatic
        fun toWifiChannel(value: Int): P2pCreationRequest? {
            if (value in 2412..2462 && (value - 2412) % 5 == 0) {
                return P2pCreationRequest(BandMode.FIXED_2_GHZ, value)
            }
            if (value in listOf(5180, 5200, 5220, 5240, 5745, 5765, 5785, 5805, 5825)) {
                return P2pCreationRequest(BandMode.FIXED_5_GHZ, value)
            }
            return null
        }

        @JvmStatic
        fun printSlf4jWarning(message: String?) {
            // A null message prints as "SLF4J: null" through string concatenation.
            System.err.println("SLF4J: " + message)
        }

        @JvmStatic
        fun sanitizeIpAddress(rawLocalIp: String?): String {
            val safeLocalIp = rawLocalIp?.trim()?.toString() ?: ""
            if (safeLocalIp.isEmpty()) return "198.18.0.1"
            val octets = safeLocalIp.split('.')
            if (octets.size != 4) return "198.18.0.1"
            val validOctets = octets.all { octet ->
                octet.isNotEmpty() &&
                        octet.length <= 3 &&
                        octet.all { it.isDigit() } &&
                        (octet.toIntOrNull() ?: -1) in 0..255
            }
            if (!validOctets || safeLocalIp == "0.0.0.0") return "198.18.0.1"
            return safeLocalIp
        }

        /**
         * Only resourceID varies and the other five entries are fixed; the LinkedHashMap keeps
         * this key order when the map is walked.
         */
        @JvmStatic
        fun createResourceParams(id: Int): LinkedHashMap<String, Any?> {
            return linkedMapOf(
                "resourceID" to id,
                "transferType" to 1,
                "transferPriority" to 100,
                "takeConstraint" to 100,
                "borrowConstraint" to 100,
                "unborrowConstraint" to 100
            )
        }

        /**
         * Always reports the whole text: startOffset 0, partialEndOffset at the text length and
         * partialStartOffset -1. The selection bounds come from androidx.compose.ui.text.TextRange.getMin and androidx.compose.ui.text.TextRange.getMax applied to
         * value.selection.
         */
        @JvmStatic
        fun toExtractedText(value: androidx.compose.ui.text.input.TextFieldValue): ExtractedText {
            val extractedText = ExtractedText()
            extractedText.text = value.annotatedString.text
            extractedText.startOffset = 0
            extractedText.partialEndOffset = value.annotatedString.text.length
            extractedText.partialStartOffset = -1
            extractedText.selectionStart = androidx.compose.ui.text.TextRange.getMin(value.selection)
            extractedText.selectionEnd = androidx.compose.ui.text.TextRange.getMax(value.selection)
            // 1 marks text without line breaks as single-line
            extractedText.flags = if (!value.annotatedString.text.contains('\n')) 1 else 0
            return extractedText
        }

        /**
         * Each 32-bit half is read as a signed Int and converted numerically, not reinterpreted.
         * Example: halves 3 and -2 become the raw bits of 3.0f and -2.0f. packed.toInt() keeps the
         * sign of the low half, and the final mask stops a negative y from spilling into the x
         * half.
         */
        @JvmStatic
        fun toFloatHalves(packed: Long): Long {
            // Integer x/y halves become float x/y halves; x stays in the upper half
            val left = (packed shr 32).toInt().toFloat().toRawBits()
            val right = packed.toInt().toFloat().toRawBits()
            return (right.toLong() and 4294967295L) or (left.toLong() shl 32)
        }

        /**
         * Starts a press-and-drag only if the pointer reported by DragGestureDetectorKt.awaitLongPressOrCancellation stays within the slop
         * from DragGestureDetectorKt.pointerSlop(scope.getViewConfiguration(), first.type). If it does not, or if DragGestureDetectorKt.awaitLongPressOrCancellation yields null, the method
         * returns without notifying the observer. A successful drag loop handles the matching
         * changes and ends with observer.onStop(), a failed one ends with onCancel, and cancellation
         * also calls onCancel before rethrowing.
         */
        @JvmStatic
        suspend fun collectWhileActive(scope: androidx.compose.ui.input.pointer.AwaitPointerEventScope, observer: TextDragObserver, event: androidx.compose.ui.input.pointer.PointerEvent) {
            try {
                val first = event.changes.first()
                val latest = DragGestureDetectorKt.awaitLongPressOrCancellation(scope, first.id) ?: return
                val latestPosition = latest.position
                val slop = DragGestureDetectorKt.pointerSlop(scope.getViewConfiguration(), first.type)
                // Written as a negated less-than, so a NaN distance also counts as outside the
                // slop.
                if (!(androidx.compose.ui.geometry.Offset.getDistance(androidx.compose.ui.geometry.Offset.minus(first.position, latestPosition)) < slop)) return
                observer.onStart(latestPosition, SelectionAdjustmentCompanion.Word)
                val dragged = DragGestureDetectorKt.drag(scope, latest.id, TextDragLambdas(observer, 0))
                if (dragged) {
                    val changes = scope.node.currentEvent.changes
                    for (index in 0 until changes.size) {
                        val change = changes[index]
                        if (androidx.compose.ui.input.pointer.PointerEventKt.changedToUp(change)) {
                            change.consume()
                        }
                    }
                    observer.onStop()
                } else {
                    observer.onCancel()
                }
            } catch (cancellation: CancellationException) {
                observer.onCancel()
                throw cancellation
            }
        }

        /**
         * Attaches at most one DiagnosticComposeException to e; if one is already among its suppressed exceptions, the
         * method returns false at once. The result is true only when traceProvider yields a
         * non-null ComposeStackTrace with non-empty frames. If the provider or the wrapping throws, that
         * throwable is attached instead, so failures during collection never replace e.
         */
        @JvmStatic
        fun attachSuppressed(e: Throwable, traceProvider: () -> Any?): Boolean {
            val suppressedExceptions = e.suppressedExceptions
            for (index in 0 until suppressedExceptions.size) {
                if (suppressedExceptions[index] is androidx.compose.runtime.tooling.DiagnosticComposeException) return false
            }

            var failure: Throwable? = null
            var attached = false
            try {
                val trace = traceProvider() as androidx.compose.runtime.tooling.ComposeStackTrace?
                if (trace != null && trace.frames.isNotEmpty()) {
                    attached = true
                }
                if (attached) {
                    failure = androidx.compose.runtime.tooling.DiagnosticComposeException(trace!!)
                }
            } catch (t: Throwable) {
                failure = t
            }
            if (failure != null) addSuppressed(e, failure)
            return attached
        }

        @JvmStatic
        fun toDoubleUnsigned(x: Long): Double =
            (x ushr 11) * 2048.0 + (x and 0x7FFL)

        /**
         * Reads each integer width as unsigned: Int -1 gives "4294967295", Short -1 gives "65535"
         * and Byte -1 gives "255". Negative BigIntegers and non-numbers give null. Other Number
         * types go through toLong, so a Double is truncated first.
         */
        @JvmStatic
        fun toUnsignedString(value: Any?): String? {
            return when (value) {
                is Long -> java.lang.Long.toUnsignedString(value)
                is Int -> Integer.toUnsignedString(value)
                is Short -> (value.toInt() and 0xFFFF).toString()
                is Byte -> (value.toInt() and 0xFF).toString()
                is BigInteger -> if (value.signum() >= 0) value.toString() else null
                is kotlin.Number -> java.lang.Long.toUnsignedString(value.toLong())
                else -> null
            }
        }

        /**
         * Non-negative Long and Int values come back unchanged. Negative ones become a BigInteger
         * of their unsigned value, so -1L gives 18446744073709551615 and -1 gives 4294967295.
         * Every other type, Short and Byte included, passes through as is.
         */
        @JvmStatic
        fun toUnsignedBigInteger(value: Any?): Any? {
            return when (value) {
                is Long -> value.takeUnless { it < 0 } ?: BigInteger(java.lang.Long.toUnsignedString(value))
                is Int -> value.takeUnless { it < 0 } ?: BigInteger(Integer.toUnsignedString(value))
                else -> value
            }
        }

        /**
         * Passes two corner points of the rectangle from androidx.compose.ui.layout.LayoutCoordinatesKt.boundsInWindow(coordinates, true) through
         * coordinates.windowToLocal, then unpacks them into the result's four floats in the order first x,
         * first y, second x, second y. isPointVisible uses left and right as its x bounds and top and bottom as
         * its y bounds.
         */
        @JvmStatic
        fun getBoundsRect(coordinates: androidx.compose.ui.layout.LayoutCoordinates): androidx.compose.ui.geometry.Rect {
            val windowBounds = androidx.compose.ui.layout.LayoutCoordinatesKt.boundsInWindow(coordinates, true)
            val topLeft = coordinates.windowToLocal(windowBounds.getTopLeft())
            // The second corner is packed by hand from windowBounds.right and windowBounds.bottom, in the same x-high, y-low
            // layout that packFloats uses.
            val bottomRight = coordinates.windowToLocal((windowBounds.right.toRawBits().toLong() shl 32) or (windowBounds.bottom.toRawBits().toLong() and 4294967295L))
            return androidx.compose.ui.geometry.Rect(
                Float.fromBits((topLeft shr 32).toInt()),
                Float.fromBits((topLeft and 4294967295L).toInt()),
                Float.fromBits((bottomRight shr 32).toInt()),
                Float.fromBits((bottomRight and 4294967295L).toInt())
            )
        }

        /**
         * a goes to the upper 32 bits and b to the lower, both as raw float bits. Example: 1f and
         * 2f give 0x3F80000040000000. The mask keeps the sign-extended Int of a negative float
         * from overwriting the upper half.
         */
        @JvmStatic
        fun packFloats(a: Float, b: Float): Long {
            val left = a.toRawBits()
            val right = b.toRawBits()
            return (left.toLong() shl 32) or (right.toLong() and 4294967295L)
        }

        /**
         * Each argument has a two-bit slot in the changed flags: bits 1-2 for positionProvider, 4-5 for handleReferencePoint
         * and 7-8 for content. An empty slot is filled with the higher bit when the composer
         * comparison returns true and with the lower bit otherwise, and slots already set by the
         * caller are kept. Example: flags 0 with changed(positionProvider) true, changed(handleReferencePoint) false and
         * changedInstance(content) true give i3 = 4|16|256 = 276.
         */
        @JvmStatic
        fun contentWrapper(positionProvider: OffsetProvider, handleReferencePoint: androidx.compose.ui.BiasAlignment, content: androidx.compose.runtime.internal.ComposableLambdaImpl, composer: compose.recomposer.Composer, changed: Int) {
            composer.startRestartGroup(-1090171650)
            val i = if ((changed and 6) == 0) {
                changed or if ((changed and 8) == 0) {
                    if (composer.changed(positionProvider)) 4 else 2
                } else {
                    if (composer.changedInstance(positionProvider)) 4 else 2
                }
            } else changed
            val i2 = if ((changed and 48) == 0) {
                i or if (composer.changed(handleReferencePoint)) 32 else 16
            } else i
            val i3 = if ((changed and 384) == 0) {
                i2 or if (composer.changedInstance(content)) 256 else 128
            } else i2
            // With i3 = 276, i3 and 147 is 16, not 146, so the body runs. The provider is rebuilt
            // because the positionProvider slot is 4, even though the handleReferencePoint slot (i3 and 112 = 16) is
            // not 32.
            if (composer.shouldExecute(i3 and 1, (i3 and 147) != 146)) {
                val invalid = (if ((i3 and 112) == 32) 1 else 0) or
                        (if ((i3 and 14) != 4 && ((i3 and 8) == 0 || !composer.changed(positionProvider))) 0 else 1)
                var provider = composer.rememberedValue()
                // The HandlePositionProvider cached by composer.rememberedValue() is reused only when neither flag is set and the
                // cached value is not the compose.recomposer.ComposerEmpty.empty marker; otherwise a new one is built and stored
                // with composer.updateRememberedValue.
                if (invalid != 0 || provider === compose.recomposer.ComposerEmpty.empty) {
                    provider = HandlePositionProvider(handleReferencePoint, positionProvider)
                    composer.updateRememberedValue(provider)
                }
                androidx.compose.ui.window.AndroidPopup_androidKt.Popup(provider as HandlePositionProvider, null, androidx.compose.ui.window.PopupProperties(false, androidx.compose.ui.window.SecureFlagPolicy.Inherit, false), content, composer, (i3 shl 3) and 7168 or 384, 2)
            } else {
                composer.skipToGroupEnd()
            }
            // When composer.endRestartGroup() returns an object, its updateScopeBlock receives a HandlePopupRestartLambdas built from the original
            // arguments and the unmodified changed flags.
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScopeBlock = HandlePopupRestartLambdas(positionProvider, handleReferencePoint, content, changed, 2)
            }
        }

        /**
         * Uses the same slot scheme for offsetProvider, isVertical, layoutDirection.ordinal, fillWidth,
         * offset and modifier. The offset slot is always set to 8192
         * without a comparison, and clip gets no slot.
         */
        @JvmStatic
        fun alignedContent(
            offsetProvider: OffsetProvider,
            isVertical: Boolean,
            layoutDirection: androidx.compose.ui.text.style.ResolvedTextDirection,
            fillWidth: Boolean,
            offset: Long,
            clip: Float,
            modifier: androidx.compose.ui.Modifier,
            composer: compose.recomposer.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-466280168)
            val i = if ((changed and 6) == 0) {
                changed or if ((changed and 8) == 0) {
                    if (composer.changed(offsetProvider)) 4 else 2
                } else {
                    if (composer.changedInstance(offsetProvider)) 4 else 2
                }
            } else changed
            val i2 = if ((changed and 48) == 0) {
                i or if (composer.changed(isVertical)) 32 else 16
            } else i
            val i3 = if ((changed and 384) == 0) {
                i2 or if (composer.changed(layoutDirection.ordinal)) 256 else 128
            } else i2
            val i4 = if ((changed and 3072) == 0) {
                i3 or if (composer.changed(fillWidth)) 2048 else 1024
            } else i3
            val i5 = if ((changed and 24576) == 0) {
                i4 or 8192
            } else i4
            val i6 = if ((changed and 1572864) == 0) {
                i5 or if (composer.changed(modifier)) 1048576 else 524288
            } else i5
            val restartOffset: Long
            if (composer.shouldExecute(i6 and 1, (i6 and 533651) != 533650)) {
                composer.startDefaults()
                val dirty: Int
                var position = offset
                // The caller's offset is kept only when bit 0 of changed is set
                // and composer.getDefaultsInvalid() is false; in every other case position becomes the unspecified
                // constant. Both branches clear bits 13-15 (mask 57344) from dirty.
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    dirty = i6 and 57344.inv()
                } else {
                    dirty = i6 and 57344.inv()
                    // unspecified offset
                    position = 9205357640488583168L
                }
                composer.endDefaults()
                // startSide holds for Ltr without fillWidth or for Rtl with it; isVertical keeps
                // that value, while horizontal flips it. Example: Ltr, fillWidth false and
                // isVertical false give startSide true, isStartHandle false and androidx.compose.ui.AlignmentCompanion.TopEnd.
                val startSide = layoutDirection == androidx.compose.ui.text.style.ResolvedTextDirection.Ltr && !fillWidth || layoutDirection == androidx.compose.ui.text.style.ResolvedTextDirection.Rtl && fillWidth
                val isStartHandle = if (isVertical) startSide else !startSide
                val alignment = if (isStartHandle) androidx.compose.ui.AlignmentCompanion.TopStart else androidx.compose.ui.AlignmentCompanion.TopEnd
                val handleFlags = dirty and 14
                // drawBlock is rebuilt when the isVertical slot is 32, when the offsetProvider slot is 4
                // (or bit 3 is set and composer.changedInstance(offsetProvider) is true), or when composer.changed reports a
                // change in isStartHandle.
                val invalid = ((dirty and 112) == 32) or
                        (handleFlags == 4 || (dirty and 8) != 0 && composer.changedInstance(offsetProvider)) or
                        composer.changed(isStartHandle)
                var drawBlock = composer.rememberedValue()
                if (invalid || drawBlock === compose.recomposer.ComposerEmpty.empty) {
                    drawBlock = SelectionHandleDrawLambda(offsetProvider, isVertical, isStartHandle)
                    composer.updateRememberedValue(drawBlock)
                }
                val drawModifier = androidx.compose.ui.draw.DrawModifierKt.drawWithCache(modifier, drawBlock as (Any?) -> Any?)
                val localValue = composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.LocalViewConfiguration) as androidx.compose.ui.platform.ViewConfiguration
                restartOffset = position
                // handleFlags passes the offsetProvider slot through, and 384 fills contentWrapper's
                // content slot, so contentWrapper skips its composer.changedInstance check on the lambda from rememberComposableLambda.
                contentWrapper(
                    offsetProvider,
                    alignment,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1365123137, SelectionHandlePopupLambda(localValue, restartOffset, isStartHandle, drawModifier, offsetProvider), composer),
                    composer,
                    handleFlags or 384
                )
            } else {
                composer.skipToGroupEnd()
                // When the body is skipped, the restart object receives the caller's
                // offset.
                restartOffset = offset
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScopeBlock = SelectionHandleRestartLambda(offsetProvider, isVertical, layoutDirection, fillWidth, restartOffset, clip, modifier, changed)
            }
        }

        /**
         * Only modifier keeps a slot already set by the caller; onClick and useTransparentBlur are
         * compared with composer.changedInstance and composer.changed on every call and ORed in. Example: with
         * changed 0 and all three comparisons false, the flags are 2|16|128 = 146, so i3 and 147
         * equals 146 and the second argument to composer.shouldExecute is false.
         */
        @JvmStatic
        fun themedSurface(modifier: androidx.compose.ui.Modifier, onClick: () -> Any?, useTransparentBlur: Boolean, composer: compose.recomposer.Composer, changed: Int) {
            composer.startRestartGroup(2111672474)
            val i = if ((changed and 6) == 0) {
                changed or if (composer.changed(modifier)) 4 else 2
            } else changed
            val i2 = i or if (composer.changedInstance(onClick)) 32 else 16
            val i3 = i2 or if (composer.changed(useTransparentBlur)) 256 else 128
            if (composer.shouldExecute(i3 and 1, (i3 and 147) != 146)) {
                val boxModifier = SizeKt.size(modifier, SelectionHandlesKt.HandleWidth, SelectionHandlesKt.HandleHeight)
                SpacerKt.Spacer(composer, androidx.compose.ui.ComposedModifierKt.composed(boxModifier, DrawSelectionHandleModifierLambda(onClick, useTransparentBlur)))
            } else {
                composer.skipToGroupEnd()
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScopeBlock = SelectionHandleIconRestartLambda(modifier, onClick, useTransparentBlur, changed)
            }
        }

        /**
         * Keeps reading events from scope.awaitPointerEvent(androidx.compose.ui.input.pointer.PointerEventPass.Main) until one arrives in which every item
         * passes androidx.compose.ui.input.pointer.PointerEventKt.changedToDownIgnoreConsumed, and returns that event. An event with no items passes at once, because
         * allMatch is never cleared.
         */
        @JvmStatic
        suspend fun awaitMainThreadResult(scope: androidx.compose.ui.input.pointer.AwaitPointerEventScope): androidx.compose.ui.input.pointer.PointerEvent {
            var event = scope.awaitPointerEvent(androidx.compose.ui.input.pointer.PointerEventPass.Main)
            while (true) {
                val items = event.changes
                var allMatch = true
                for (index in 0 until items.size) {
                    if (!androidx.compose.ui.input.pointer.PointerEventKt.changedToDownIgnoreConsumed(items[index])) {
                        allMatch = false
                        break
                    }
                }
                if (allMatch) return event
                event = scope.awaitPointerEvent(androidx.compose.ui.input.pointer.PointerEventPass.Main)
            }
        }

        /**
         * Starts with observer.onStart, using SelectionAdjustmentCompanion.Paragraph when clicks is above 2 (for example 3) and
         * SelectionAdjustmentCompanion.Word for 1 or 2. scope.withTimeoutOrNull then runs DownResolutionBlock under the timeout from scope.getViewConfiguration().getLongPressTimeoutMillis(), and a
         * null result counts as Timeout. Cancel ends with onCancel and Up ends with observer.onStop().
         * Drag first passes the dragOffset value to observer.onDrag, and both Drag and Timeout
         * continue into the DragGestureDetectorKt.drag loop.
         */
        @JvmStatic
        suspend fun handleTimeoutSignal(scope: androidx.compose.ui.input.pointer.AwaitPointerEventScope, observer: TextDragObserver, event: androidx.compose.ui.input.pointer.PointerEvent, clicks: Int) {
            try {
                val active = event.changes.first()
                val pointerId = active.id
                observer.onStart(active.position, if (clicks > 2) SelectionAdjustmentCompanion.Paragraph else SelectionAdjustmentCompanion.Word)
                val dragOffset = Ref.LongRef()
                // Starts at the constant used as the unspecified offset in alignedContent;
                // observer.onDrag receives whatever DownResolutionBlock leaves in the ref.
                dragOffset.element = 9205357640488583168L
                val timeout = scope.getViewConfiguration().getLongPressTimeoutMillis()
                var result = scope.withTimeoutOrNull(timeout, DownResolutionBlock(pointerId, dragOffset, null)) as DownResolution?
                if (result == null) {
                    result = DownResolution.Timeout
                }
                if (result == DownResolution.Cancel) {
                    observer.onCancel()
                    return
                }
                if (result == DownResolution.Up) {
                    observer.onStop()
                    return
                }
                if (result == DownResolution.Drag) {
                    observer.onDrag(dragOffset.element)
                }
                val dragged = DragGestureDetectorKt.drag(scope, pointerId, TextDragLambdas(observer, 1))
                if (dragged) {
                    val changes = scope.node.currentEvent.changes
                    for (index in 0 until changes.size) {
                        val change = changes[index]
                        if (androidx.compose.ui.input.pointer.PointerEventKt.changedToUp(change)) {
                            change.consume()
                        }
                    }
                    observer.onStop()
                } else {
                    observer.onCancel()
                }
            } catch (cancellation: CancellationException) {
                observer.onCancel()
                throw cancellation
            }
        }

        /**
         * Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so the
         * identity check turns passing the same throwable twice into a no-op.
         */
        @JvmStatic
        fun addSuppressed(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                e.addSuppressed(exception)
            }
        }

        /**
         * Stores audioOutputFormats and, only when it is non-null, audioInputFormats under their
         * own keys. Every call in buildVehicleConfig passes null as the last argument.
         */
        @JvmStatic
        fun buildAudioFormatMap(format: Int, type: String, audioOutputFormats: Int, audioInputFormats: Int?): LinkedHashMap<String, Any?> {
            val result = linkedMapOf<String, Any?>(
                "type" to format,
                "audioType" to type,
                "audioOutputFormats" to audioOutputFormats
            )
            if (audioInputFormats != null) {
                result["audioInputFormats"] = audioInputFormats
            }
            return result
        }

        /**
         * Both latencies are fixed at 0L. audioType is added only for a non-null type, so the
         * entries without a type carry just three keys.
         */
        @JvmStatic
        fun buildAudioLatencyMap(format: Int, type: String?): LinkedHashMap<String, Any?> {
            val result = linkedMapOf<String, Any?>(
                "type" to format,
                "inputLatencyMicros" to 0L,
                "outputLatencyMicros" to 0L
            )
            if (type != null) {
                result["audioType"] = type
            }
            return result
        }

        /**
         * Trace.beginSection throws for names longer than 127 characters, so longer names are cut
         * to their first 127; the caller must still make the matching Trace.endSection call.
         */
        @JvmStatic
        fun beginTraceSection(sectionName: String) {
            Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
        }

        /**
         * Describes one display covering metrics.width by metrics.height, whose single view area
         * and safe area both start at origin 0 and cover the full size. disableAudioOutput switches
         * the features constant and the resource list, and decides whether the audio latency and
         * format lists are added at all.
         */
        @JvmStatic
        fun buildVehicleConfig(config: AirPlayConfig): LinkedHashMap<String, Any?> {
            val metrics = config.main
            // The physical width is always 200, so its clamp changes nothing, and the height keeps
            // the pixel aspect ratio, clamped to 1..2000. Example: 1920 by 720 pixels gives
            // round(200*720/1920) = 75, while a zero width ends at the lower clamp of 1.
            val vehicleW = 200.coerceIn(1, 2000)
            val vehicleH = Math.round(vehicleW.toDouble() * metrics.heightPixels / metrics.widthPixels).toInt().coerceIn(1, 2000)
            // Clamps the frame rate to 30..60 and rounds it in steps of 5 by integer division.
            // Examples: 60 gives 30+(32/5)*5 = 60, 45 gives 45, 33 gives 35, and anything up to 32
            // gives 30.
            val fps = (30 + ((metrics.fps.coerceIn(30, 60) - 28) / 5) * 5)

            val display = linkedMapOf<String, Any?>(
                "uuid" to "b7e6c5a0-1111-4000-8000-000000000001",
                "type" to 110,
                "maxFPS" to fps,
                "widthPixels" to metrics.widthPixels,
                "heightPixels" to metrics.heightPixels,
                "widthPhysical" to vehicleW,
                "heightPhysical" to vehicleH,
                "features" to 10,
                "primaryInputDevice" to 1
            )
            val safeArea = linkedMapOf<String, Any?>(
                "widthPixels" to metrics.widthPixels,
                "heightPixels" to metrics.heightPixels,
                "originXPixels" to 0,
                "originYPixels" to 0,
                "drawUIOutsideSafeArea" to true
            )
            val viewArea = linkedMapOf<String, Any?>(
                "widthPixels" to metrics.widthPixels,
                "heightPixels" to metrics.heightPixels,
                "originXPixels" to 0,
                "originYPixels" to 0,
                "safeArea" to safeArea
            )
            display["viewAreas"] = listOf(viewArea)
            display["initialViewArea"] = 0
            val displays = arrayListOf<Any?>(display)

            val disableAudioOutput = config.disableAudioOutput
            val features = if (disableAudioOutput) 417987798242L else 418060152546L

            val bluetoothIDs = listOf(config.btMac)

            // Resource 1 is always present; resource 2 is added only when disableAudioOutput is false.
            val resources = if (disableAudioOutput) {
                listOf(createResourceParams(1))
            } else {
                listOf(createResourceParams(1), createResourceParams(2))
            }

            val appStates = listOf(
                linkedMapOf<String, Any?>("appStateID" to 2, "state" to false),
                linkedMapOf<String, Any?>("appStateID" to 1, "speechMode" to -1),
                linkedMapOf<String, Any?>("appStateID" to 3, "state" to false)
            )

            val modes = linkedMapOf<String, Any?>("resources" to resources, "appStates" to appStates)

            val root = linkedMapOf<String, Any?>(
                "sourceVersion" to config.sourceVersion,
                "features" to features,
                "statusFlags" to 0x4L,
                "model" to config.model,
                "manufacturer" to config.manufacturer,
                "deviceID" to config.deviceId,
                "bluetoothIDs" to bluetoothIDs,
                "name" to config.deviceName,
                "rightHandDrive" to false,
                "keepAliveLowPower" to false,
                "keepAliveSendStatsAsBody" to false,
                "modes" to modes
            )
            if (!disableAudioOutput) {
                root["audioLatencies"] = listOf(
                    buildAudioLatencyMap(100, null),
                    buildAudioLatencyMap(100, "default"),
                    buildAudioLatencyMap(100, "media"),
                    buildAudioLatencyMap(100, "telephony"),
                    buildAudioLatencyMap(100, "speechRecognition"),
                    buildAudioLatencyMap(100, "alert"),
                    buildAudioLatencyMap(101, null),
                    buildAudioLatencyMap(101, "default"),
                    buildAudioLatencyMap(102, "default")
                )

                val wirelessAudio = config.wirelessAudio
                // wirelessAudio ORs the same extra mask into both feature values, leaving
                // the entries that use 50172 untouched.
                val featStatic = 0xC3FC or (if (wirelessAudio) 1879048192 else 0)
                val featSpatial = 0x4154 or (if (wirelessAudio) 1879048192 else 0)

                root["audioFormats"] = listOf(
                    buildAudioFormatMap(100, "compatibility", 50172, null),
                    buildAudioFormatMap(101, "compatibility", 50172, null),
                    buildAudioFormatMap(100, "default", featStatic, null),
                    buildAudioFormatMap(100, "alert", featStatic, null),
                    buildAudioFormatMap(100, "media", 50172, null),
                    buildAudioFormatMap(100, "telephony", featSpatial, null),
                    buildAudioFormatMap(100, "speechRecognition", featSpatial, null),
                    buildAudioFormatMap(101, "default", featStatic, null),
                    buildAudioFormatMap(102, "media", 0x800000, null)
                )
            }
            root["extendedFeatures"] = listOf("vocoderInfo", "enhancedRequestCarUI")
            root["displays"] = displays

            // HID report descriptor for the touchscreen, one finger collection per touch point
            val descriptor = mutableListOf<Int>()
            descriptor.addAll(
                intArrayOf(
                    0x05, 0x0D, 0x09, 0x04, 0xA1, 0x01
                ).asList()
            )
            // Appends two identical finger collections. Width and height are written low byte
            // first, so values above 65535 lose their upper bits.
            repeat(2) {
                val w = metrics.widthPixels
                val h = metrics.heightPixels
                descriptor.addAll(
                    intArrayOf(
                        0x05, 0x0D, 0x09, 0x22, 0xA1, 0x02,
                        0x09, 0x38, 0x75, 0x08, 0x95, 0x01,
                        0x81, 0x02, 0x15, 0x00, 0x25, 0x01,
                        0x09, 0x33, 0x75, 0x01, 0x95, 0x01,
                        0x81, 0x02, 0x95, 0x07, 0x81, 0x03,
                        0x05, 0x01, 0x26, w and 0xFF, (w shr 8) and 0xFF,
                        0x09, 0x30, 0x75, 0x10, 0x95, 0x01,
                        0x81, 0x02, 0x26, h and 0xFF,
                        (h shr 8) and 0xFF, 0x09, 0x31, 0x81, 0x02, 0xC0
                    ).asList()
                )
            }
            descriptor.add(0xC0)

            // toByte keeps the low 8 bits, so values such as 0xC0 become negative bytes with the
            // same bit pattern.
            val descriptorBytes = ArrayList<Byte>(descriptor.size)
            for (element in descriptor) {
                descriptorBytes.add(element.toByte())
            }
            // The four entries take consecutive ids; only the touchscreen descriptor is built
            // here, and the other three come from HidDeviceProperties.
            root["hidDevices"] = listOf(
                HidDeviceProperties.buildDeviceProperties("xcertplay Touchscreen", 707406378, descriptorBytes.toByteArray()),
                HidDeviceProperties.buildDeviceProperties("xcertplay Knob", 707406379, HidDeviceProperties.controllerDescriptor),
                HidDeviceProperties.buildDeviceProperties("xcertplay Media", 707406380, HidDeviceProperties.consumerDescriptor),
                HidDeviceProperties.buildDeviceProperties("xcertplay Telephony", 707406381, HidDeviceProperties.telephonyDescriptor)
            )

            val oemIcons = config.icons
            if (oemIcons.isNotEmpty()) {
                root["oemIconVisible"] = true
                root["oemIconLabel"] = config.oemLabel
                val pngArray = ArrayList<Any?>(oemIcons.size)
                val iterator = oemIcons.iterator()
                while (iterator.hasNext()) {
                    // Each entry goes into the list as the caller built it
                    pngArray.add(iterator.next()!!)
                }
                root["oemIcons"] = pngArray
            }

            // hevcInfo is always sent as an empty map.
            root["hevcInfo"] = emptyMap<Any, Any>()
            return root
        }

        /**
         * Valid indexes are 0 until size, so a size of 0 rejects every index.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index !in 0 until size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Unlike checkElementIndex, this accepts index == size, so 0 passes for an empty list.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index !in 0..size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order. So (-1, 3, 10) and (2, 12, 10) throw
         * IndexOutOfBoundsException, while (5, 3, 10) throws IllegalArgumentException. Equal
         * indices pass as an empty range.
         */
        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Applies the same rules as checkRangeBounds, with the same messages.
         */
        @JvmStatic
        fun checkRangeIndices(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Identity is tested first, so two nulls compare equal, and a lone null sorts before any
         * value.
         */
        @JvmStatic
        fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            @Suppress("UNCHECKED_CAST")
            return (a as Comparable<Any>).compareTo(b)
        }

        /**
         * Builds an ordered, deduplicated list of group-creation requests and tries them in turn,
         * returning the first one that creator accepts. Example: localChannel 2437 with no
         * preferred request gives ALIGNED_2_GHZ 2437, then FIXED_2_GHZ 2412 and 2462 (2437 is
         * already seen), then FIXED_5_GHZ 5180 and 5745, and finally P2pCreationRequest().
         */
        @JvmStatic
        @Throws(P2pException::class)
        fun connectWithFallback(localChannel: Int?, reset: app.airplay.GroupReset, preferred: P2pCreationRequest?, creator: CreateGroupAction): P2pCreationRequest {
            val attempts = buildList<P2pCreationRequest> {
                val aligned2Ghz = localChannel != null && localChannel in 2412..2462 && (localChannel - 2412) % 5 == 0
                val aligned5Ghz = listOf(5180, 5200, 5220, 5240, 5745, 5765, 5785, 5805, 5825).contains(localChannel)
                val seen = LinkedHashSet<Int>()

                // A preferred SYSTEM_DEFAULT request without a channel goes in unchanged and
                // bypasses seen. Any other preferred channel is remapped through toWifiChannel, so
                // its own mode is not kept, and it is dropped when it maps to null.
                if (preferred != null && preferred.mode == BandMode.SYSTEM_DEFAULT && preferred.channel == null) {
                    add(preferred)
                } else if (preferred != null) {
                    val channel = preferred.channel
                    if (channel != null) {
                        toWifiChannel(channel)?.let { mapped ->
                            addChannel(seen, this, mapped.mode, mapped.channel!!)
                        }
                    }
                }

                if (aligned2Ghz) {
                    addChannel(seen, this, BandMode.ALIGNED_2_GHZ, requireNotNull(localChannel))
                }
                if (aligned5Ghz) {
                    addChannel(seen, this, BandMode.ALIGNED_5_GHZ, requireNotNull(localChannel))
                }
                // A local 2.4 GHz channel puts the fixed 2.4 GHz list ahead of the 5 GHz list;
                // otherwise the 5 GHz list goes first.
                if (aligned2Ghz) {
                    add2GhzChannels(seen, this)
                    add5GhzChannels(seen, this)
                } else {
                    add5GhzChannels(seen, this)
                    add2GhzChannels(seen, this)
                }

                // The default request is appended only when no SYSTEM_DEFAULT entry is present, so
                // a preferred default is not repeated.
                if (isNotEmpty() && none { it.mode == BandMode.SYSTEM_DEFAULT }) {
                    add(P2pCreationRequest())
                } else if (isEmpty()) {
                    add(P2pCreationRequest())
                }
            }

            // This flag is shared across all attempts, so the reset-and-retry for reason 2 happens
            // at most once per call.
            var retriedFactoryReset = false
            for ((attempt, request) in attempts.withIndex()) {
                while (true) {
                    try {
                        creator.createGroup(request)
                        return request
                    } catch (failure: P2pException) {
                        // Reason 2 resets and retries the same request once. Reason 0 resets and
                        // moves on to the next request, except on the last one. Any other reason,
                        // a second reason 2, or a failure of the last request is rethrown.
                        if (failure.reason == 2 && !retriedFactoryReset) {
                            reset.invoke()
                            retriedFactoryReset = true
                            continue
                        }
                        if (failure.reason != 0 || attempt >= attempts.lastIndex) {
                            throw failure
                        }
                        reset.invoke()
                        break
                    }
                }
            }
            // Reached only when attempts is empty, because every attempt either returns or throws.
            throw IllegalStateException("No Wi-Fi Direct creation mode attempted")
        }

        /**
         * Builds a new androidx.collection.LruCache(7, false) on every call, separate from sharedPool. The value passed
         * to androidx.compose.ui.text.font.AndroidFontResolveInterceptor comes from androidx.compose.ui.text.font.FontWeightAdjustmentHelperApi31.INSTANCE.fontWeightAdjustment(context) on API level 31 and above, and is 0 below it.
         */
        @JvmStatic
        fun createProvider(context: Context): androidx.compose.ui.text.font.FontFamilyResolverImpl {
            val loader = androidx.collection.LruCache(7, false)
            context.applicationContext
            val adjustment = if (Build.VERSION.SDK_INT >= 31) androidx.compose.ui.text.font.FontWeightAdjustmentHelperApi31.INSTANCE.fontWeightAdjustment(context) else 0
            return androidx.compose.ui.text.font.FontFamilyResolverImpl(loader, androidx.compose.ui.text.font.AndroidFontResolveInterceptor(adjustment))
        }

        /**
         * Reuses one bitmap, canvas and androidx.compose.ui.graphics.drawscope.CanvasDrawScope scope stored on androidx.compose.foundation.text.selection.HandleImageCache across calls, so the next
         * call overwrites the returned bitmap. The bitmap side must be at least ceil(size)*2; size
         * 10.2 needs 22. The cached bitmap is replaced only when it is smaller than that or when
         * the bitmap or canvas is missing, so it grows and never shrinks.
         */
        @JvmStatic
        fun renderToBitmap(drawScope: androidx.compose.ui.draw.CacheDrawScope, size: Float): androidx.compose.ui.graphics.AndroidImageBitmap {
            val paddedSizePx = ceil(size).toInt() * 2
            var sharedBitmap = androidx.compose.foundation.text.selection.HandleImageCache.imageBitmap
            var canvas = androidx.compose.foundation.text.selection.HandleImageCache.canvas
            var canvasScope = androidx.compose.foundation.text.selection.HandleImageCache.canvasDrawScope
            // The canvas is rebuilt from the new bitmap in the same step, so the pair stays
            // matched.
            if (sharedBitmap == null || canvas == null || paddedSizePx > sharedBitmap.bitmap.width || paddedSizePx > sharedBitmap.bitmap.height) {
                sharedBitmap = androidx.compose.ui.graphics.ColorKt.ImageBitmap(paddedSizePx, paddedSizePx, 1)
                androidx.compose.foundation.text.selection.HandleImageCache.imageBitmap = sharedBitmap
                canvas = androidx.compose.ui.graphics.ColorKt.Canvas(sharedBitmap)
                androidx.compose.foundation.text.selection.HandleImageCache.canvas = canvas
            }
            if (canvasScope == null) {
                canvasScope = androidx.compose.ui.graphics.drawscope.CanvasDrawScope()
                androidx.compose.foundation.text.selection.HandleImageCache.canvasDrawScope = canvasScope
            }
            val layoutDirection = drawScope.cacheParams.layoutDirection
            val bitmap = sharedBitmap.bitmap
            val bitmapSize = packFloats(bitmap.width.toFloat(), bitmap.height.toFloat())
            val drawParams = canvasScope.drawParams
            // The shared scope's four fields are saved, pointed at this draw and restored
            // afterwards, so whatever held the scope before sees its own values again.
            val prevDensity = drawParams.density
            val prevLayoutDirection = drawParams.layoutDirection
            val prevCanvas = drawParams.canvas
            val prevSize = drawParams.size
            drawParams.density = drawScope
            drawParams.layoutDirection = layoutDirection
            drawParams.canvas = canvas
            drawParams.size = bitmapSize
            canvas.save()
            androidx.compose.ui.graphics.drawscope.DrawScope.drawRect(canvasScope, androidx.compose.ui.graphics.Color.Black, canvasScope.getSize(), 58)
            androidx.compose.ui.graphics.drawscope.DrawScope.drawRect(canvasScope, androidx.compose.ui.graphics.ColorKt.Color(4278190080L), packFloats(size, size), 120)
            androidx.compose.ui.graphics.drawscope.DrawScope.drawCircle(canvasScope, androidx.compose.ui.graphics.ColorKt.Color(4278190080L), size, packFloats(size, size), 120)
            canvas.restore()
            drawParams.density = prevDensity
            drawParams.layoutDirection = prevLayoutDirection
            drawParams.canvas = prevCanvas
            drawParams.size = prevSize
            return sharedBitmap
        }

        /**
         * Reads TLV8 records made of a one-byte tag, a one-byte length and that many value bytes.
         * It stops silently at a record that runs past the end or when fewer than two bytes
         * remain. A tag seen again after a different record, or after a fragment shorter than 255
         * bytes, replaces its earlier value.
         */
        @JvmStatic
        fun parseTlvMap(value: ByteArray): HashMap<Int, ByteArray> {
            val result = HashMap<Int, ByteArray>()
            var pos = 0
            var last: Int? = null
            var lastLength = 0
            var parsing = true
            while (pos + 2 <= value.size && parsing) {
                val tag = value[pos].toInt() and 255
                val length = value[pos + 1].toInt() and 255
                pos += 2
                if (pos + length > value.size) { parsing = false; continue }

                var fragment = value.copyOfRange(pos, pos + length)
                // A full 255-byte fragment followed by the same tag continues that value
                if (last != null && tag == last && lastLength == 255) {
                    // Example: tag 6 with 255 bytes followed by tag 6 with 10 bytes yields one
                    // 265-byte value; lastLength then holds 10, so a third tag 6 starts over.
                    result[tag]?.let { existing -> fragment = existing + fragment }
                    result[tag] = fragment
                } else {
                    result[tag] = fragment
                }
                last = tag
                lastLength = length
                pos += length
            }
            return result
        }

        /**
         * Writes each item as one or more records of at most 255 value bytes under its tag, joined
         * by concatenating them in order. Example: a 300-byte value with tag 9 becomes [9, 255] plus 255 bytes and
         * [9, 45] plus 45 bytes, which parseTlvMap merges back. An empty value still gets one
         * header with length 0. The separator between same-tag items keeps parseTlvMap from
         * merging them, so only the later item survives there.
         */
        @JvmStatic
        fun encodeTlvList(list: List<Tlv8Item>): ByteArray {
            val frames = ArrayList<ByteArray>()
            var prevTag: Int? = null

            for (item in list) {
                val tag = item.type
                // Empty separator between consecutive items with the same tag
                if (prevTag != null && prevTag == tag) frames.add(byteArrayOf(-1, 0))

                var offset = 0
                val data = item.value
                while (true) {
                    val blockLen = kotlin.math.min(255, data.size - offset)
                    // A blockLen of 255 becomes the byte -1, which parseTlvMap reads back as 255
                    // through its and 255 mask.
                    frames.add(byteArrayOf(tag.toByte(), blockLen.toByte()))
                    frames.add(data.copyOfRange(offset, offset + blockLen))
                    offset += blockLen
                    if (offset >= data.size) break
                }
                prevTag = tag
            }
            return frames.fold(ByteArray(0)) { joined, frame -> joined + frame }
        }

        /**
         * Walks trace.frames, skipping entries whose groupKey is in filterKeys and keeping every other
         * entry except those with groupKey == 100. At a 100 entry, if the entry two places after it
         * has groupKey == 1000, the walk ends and returns what was kept; otherwise the most recently
         * kept entry, if any, is removed. Example: groupKey values 1, 100, 5, 1000 return [1], while 1, 100, 5, 6
         * return [5, 6].
         */
        @JvmStatic
        fun filterTraceEntries(trace: androidx.compose.runtime.tooling.ComposeStackTrace): ArrayList<androidx.compose.runtime.tooling.ComposeStackTraceFrame> {
            val filterKeys = intArrayOf(201, 202, 204, 206, 207, 125, -127, 126665345, 200)
            val size = trace.frames.size
            val collected = ArrayList<androidx.compose.runtime.tooling.ComposeStackTraceFrame>()
            var pos = 0
            while (pos < size) {
                val entry = trace.frames[pos++]
                val filterIndex = filterKeys.indexOfFirst { it == entry.groupKey }
                if (filterIndex >= 0) continue
                if (entry.groupKey != 100) { collected.add(entry); continue }
                // pos already points past the 100 entry, so pos + 1 is two places after it.
                if (pos + 1 < size && trace.frames[pos + 1].groupKey == 1000) return collected
                if (collected.isNotEmpty()) collected.removeAt(collected.lastIndex)
            }
            return collected
        }

        /**
         * max is androidx.compose.ui.unit.Constraints.getMaxHeight(constraints) only when androidx.compose.ui.unit.Constraints.getHasBoundedHeight(constraints) holds and either
         * maxSpecified is true or horizontal is 2, 4 or 5; otherwise max is Int.MAX_VALUE.
         * TextFieldHelpers.ceilToIntPx(zoom) is clamped between androidx.compose.ui.unit.Constraints.getMinHeight(constraints) and max unless those two are
         * equal, in which case max is used directly. coerceIn throws when androidx.compose.ui.unit.Constraints.getMinHeight(constraints) is
         * above max. The result is packed by androidx.compose.ui.unit.Constraints.pack with 0 as its first and third arguments.
         */
        @JvmStatic
        fun constrainDimension(constraints: Long, maxSpecified: Boolean, horizontal: Int, zoom: Float): Long {
            val max = if ((maxSpecified || horizontal == 2 || horizontal == 4 || horizontal == 5) && androidx.compose.ui.unit.Constraints.getHasBoundedHeight(constraints)) {
                androidx.compose.ui.unit.Constraints.getMaxHeight(constraints)
            } else Int.MAX_VALUE
            val target = if (androidx.compose.ui.unit.Constraints.getMinHeight(constraints) != max) TextFieldHelpers.ceilToIntPx(zoom).coerceIn(androidx.compose.ui.unit.Constraints.getMinHeight(constraints), max) else max
            return androidx.compose.ui.unit.Constraints.pack(0, target, 0, androidx.compose.ui.unit.Constraints.getMaxWidth(constraints))
        }
    }
}
