/*
 * Implements one-argument functions whose behaviour is picked by the integer `kind`, with `target`
 * holding the value that function closes over. Each call casts `p` and `target` to the types its
 * branch needs, so a mismatched pair fails with ClassCastException rather than being ignored. The
 * branches cover drawable and border drawing, settings transforms built from intents and choices,
 * iAP2 parameter groups, network interface ranking, USB interface descriptions, tree traversal
 * callbacks and a scroll-style delta accumulator. The secondary constructor always builds kind 3
 * around another instance, so that branch forwards to it.
 */
package app.galdalio

import androidx.compose.foundation.BorderCache
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.DrawRectBorderLambda
import androidx.compose.foundation.DrawRoundRectBorderLambda
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuCollectorNode
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuDataNode
import androidx.compose.foundation.text.selection.SelectionAdjustmentCompanion

import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.CloseOnDisposeResult
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.foundation.text.selection.TextFieldMouseSelectionObserver
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RecomposerState
import compose.recomposer.SessionController
import androidx.compose.ui.graphics.drawscope.DrawTransform
import android.content.Intent
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.hardware.usb.UsbConfiguration
import com.dashrelay.galdalio.BridgeMainActivity
import androidx.compose.ui.geometry.RoundRectKt
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import compose.defaults.DisposeTarget
import androidx.compose.foundation.layout.WindowInsetsLambdas
import app.airplay.InterfaceCandidate
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableContainerNode
import app.carplay.bridge.BridgeMode
import app.carplay.bridge.BridgeSettings
import app.carplay.bridge.HotspotMode

/**
 * `kind` and `target` must be created as a matching pair; any kind outside 0 to 28 falls through
 * to the last branch, which expects a Float argument and a ScrollState target.
 */
class DispatchingLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Only `next` is kept as the target; the node argument is accepted but never stored or read.
     */
    constructor(next: DispatchingLambda, node: TextContextMenuCollectorNode) : this(3, next)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Branches run only for their side effects return Unit; the others return the value they
        // build.
        return when (kind) {
            0 -> {
                val scope = p as androidx.compose.ui.graphics.drawscope.DrawScope
                val canvas = scope.getDrawContext().getCanvas()
                // The size is packed into one Long: the high 32 bits hold the width's float bits
                // and the low 32 bits the height's, e.g. 100.5f by 40f becomes integer bounds 100
                // by 40 after toInt truncation.
                val width = Float.fromBits((scope.getSize() shr 32).toInt()).toInt()
                val height = Float.fromBits((scope.getSize() and 0xffffffffL).toInt()).toInt()
                val drawable = target as Drawable
                // Bounds are reset on every call, so the drawable always fills the current size
                // rather than whatever size it had before.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(androidx.compose.ui.graphics.AndroidCanvas_androidKt.getNativeCanvas(canvas))
                Unit
            }
            1 -> {
                val scope = p as TextContextMenuBuilderScope
                val owner = target as AddTextContextMenuDataComponentsNode
                owner.builder.invoke(scope, androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(owner, CompositionLocalsKt.LocalTextContextMenu))
                Unit
            }
            // The roles are reversed here: the argument is the function, and the captured target
            // is what it is applied to.
            2 -> {
                (p as (Any?) -> Any?).invoke(target as TextContextMenuBuilderScope)
                Unit
            }
            3 -> {
                val node = p as TraversableNode
                // Attaching this traversal to any other node type is treated as a programming
                // error and throws.
                if (node !is TextContextMenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                val next = node.next
                (target as DispatchingLambda).invoke(next)
                true
            }
            4 -> {
                val transform = p as (BridgeSettings) -> BridgeSettings
                (target as BridgeMainActivity).preferences.update({ it: Any? -> transform(it as BridgeSettings) })
                Unit
            }
            5 -> {
                val current = p as BridgeSettings
                // A host extra that is blank after trimming, for example "  ", keeps
                // current.ingestHost instead of clearing it.
                val intent = target as Intent
                // Values passed as intent extras override the current settings.
                val host = intent.getStringExtra("com.dashrelay.extra.INGEST_HOST")?.trim()?.takeIf { it.isNotEmpty() }
                    ?: current.ingestHost
                // Each numeric or boolean extra replaces its field only when present, and its
                // value is copied as given with no range check.
                val port = if (intent.hasExtra("com.dashrelay.extra.INGEST_PORT")) intent.getIntExtra("com.dashrelay.extra.INGEST_PORT", current.ingestPort) else current.ingestPort
                val videoWidth = if (intent.hasExtra("com.dashrelay.extra.VIDEO_WIDTH")) intent.getIntExtra("com.dashrelay.extra.VIDEO_WIDTH", current.videoWidth) else current.videoWidth
                val videoHeight = if (intent.hasExtra("com.dashrelay.extra.VIDEO_HEIGHT")) intent.getIntExtra("com.dashrelay.extra.VIDEO_HEIGHT", current.videoHeight) else current.videoHeight
                val videoFps = if (intent.hasExtra("com.dashrelay.extra.VIDEO_FPS")) intent.getIntExtra("com.dashrelay.extra.VIDEO_FPS", current.videoFps) else current.videoFps
                val browserAudio = if (intent.hasExtra("com.dashrelay.extra.BROWSER_AUDIO")) intent.getBooleanExtra("com.dashrelay.extra.BROWSER_AUDIO", current.browserAudioEnabled) else current.browserAudioEnabled
                // copy returns a new settings object; every field not listed keeps its value from
                // `current`.
                // Mask 1039 keeps mode, hotspot mode, SSID, passphrase and auto-reconnect.
                BridgeSettings.copy(current, null, null, null, null, host, port, videoWidth, videoHeight, videoFps, browserAudio, false, 1039)
            }
            // Kinds 6 and 7 each yield settings with exactly one field replaced by the captured
            // choice.
            // Mask 2045 keeps every field but hotspotMode, 2046 every field but mode.
            6 -> BridgeSettings.copy(p as BridgeSettings, null, target as HotspotMode, null, null, null, 0, 0, 0, 0, false, false, 2045)
            7 -> BridgeSettings.copy(p as BridgeSettings, target as BridgeMode, null, null, null, null, 0, 0, 0, 0, false, false, 2046)
            8 -> {
                // The argument is only cast, which throws for the wrong type, and is otherwise
                // unused; a new CloseOnDisposeResult is built from the target each call.
                p as DisposableEffectScope
                CloseOnDisposeResult(2, target as compose.defaults.CloseTarget)
            }
            9 -> {
                val event = p as androidx.compose.ui.input.key.KeyEvent
                (target as TextFieldKeyInput).process(event)
                Unit
            }
            10 -> {
                val builder = p as app.iap2.MessageBuilder
                // Every item is written as a string parameter with id 0, one after another, and a
                // non-String item throws ClassCastException.
                for (item in target as List<*>) {
                    builder.putString(0, item as String)
                }
                Unit
            }
            11 -> {
                val builder = p as app.iap2.MessageBuilder
                val record = target as app.iap2.Iap2WirelessSessionParameters
                // SSID and passphrase go to ids 0 and 1 as strings, the channel to id 2 as a uint8,
                // each IP address to id 3, and the security type to id 4.
                builder.putString(0, record.ssid)
                builder.putString(1, record.passphrase)
                builder.putUInt8(2, record.channel)
                for (item in record.ipAddresses) {
                    builder.putString(3, item as String)
                }
                builder.putUInt8(4, record.securityType)
                Unit
            }
            12 -> {
                val change = p as androidx.compose.ui.input.pointer.PointerInputChange
                val position = change.position
                val selectionObserver = target as TextFieldMouseSelectionObserver
                val state = selectionObserver.state as LegacyTextFieldState
                val handled: Boolean
                // All three conditions must hold: state.getHasFocus() true, non-empty text, and a non-null
                // state.layoutResult whose getValue() is non-null; a null state.layoutResult makes the whole test false.
                if (state.getHasFocus() && state.getValue().annotatedString.text.length != 0 && state.layoutResult?.getValue() != null) {
                    selectionObserver.updateSelection(state.getValue(), position, false, SelectionAdjustmentCompanion.None)
                    handled = true
                } else {
                    handled = false
                }
                if (handled) {
                    // The change is passed to `consume()` only when the observer actually acted on the
                    // position.
                    change.consume()
                }
                Unit
            }
            13 -> {
                val placementScope = p as androidx.compose.ui.layout.PlacementScope
                val placeables = target as ArrayList<*>
                // Every placeable is placed at offset (0, 0), so they all stack at the same
                // origin.
                for (i in 0 until placeables.size) {
                    androidx.compose.ui.layout.PlacementScope.placeAt(placementScope, placeables[i] as androidx.compose.ui.layout.Placeable, 0, 0)
                }
                Unit
            }
            14 -> {
                // The argument is only cast; the result comes from the captured function and must
                // be an androidx.compose.ui.geometry.Offset.
                p as androidx.compose.ui.unit.Density
                (target as () -> Any?).invoke() as androidx.compose.ui.geometry.Offset
            }
            15 -> {
                val message = p as String
                (target as app.carplay.media.VideoSessionManager).infoLog.invoke(message)
                Unit
            }
            16 -> {
                (target as androidx.compose.runtime.ControlledComposition).recordWriteOf(p)
                Unit
            }
            17 -> {
                // Runs when an effect job finishes; `p` is the optional cause, and the
                // cancellation built below wraps it, so a null cause is allowed.
                val recomposer = target as SessionController
                val cause = p as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                // Holding recomposer.stateLock keeps reading the job and switching state atomically with
                // respect to other code locking the same object.
                synchronized(recomposer.stateLock) {
                    val job = recomposer.runnerJob
                    // With a running job the state becomes ShuttingDown, the job is cancelled,
                    // `workContinuation` is cleared and a completion handler is registered; without one the
                    // cancellation is stored in `closeCause` and the state goes straight to ShutDown.
                    if (job != null) {
                        recomposer._state.value = RecomposerState.ShuttingDown
                        job.cancel(cancellation)
                        recomposer.workContinuation = null
                        job.invokeOnCompletion(androidx.compose.runtime.RecomposerShutdownHandler(8, recomposer, cause))
                    } else {
                        recomposer.closeCause = cancellation
                        recomposer._state.value = RecomposerState.ShutDown
                    }
                }
                Unit
            }
            18 -> {
                // Only StateObjectImpl arguments get recordReadIn(4) before being forwarded; all other arguments pass
                // through unchanged.
                if (p is androidx.compose.runtime.snapshots.StateObjectImpl) {
                    p.recordReadIn(4)
                }
                (target as androidx.collection.MutableScatterSet).add(p)
                Unit
            }
            19 -> {
                val iface = p as NetworkInterface
                val addresses = Collections.list(iface.inetAddresses)
                // Interfaces for which util.InterfaceAddresses.preferredAddress finds no address yield null, so callers can drop
                // them from the candidate list.
                val address = util.InterfaceAddresses.preferredAddress(iface.index, addresses)
                if (address != null) {
                    val name = iface.name
                    val hardwareAddress = iface.hardwareAddress
                    // A missing hardware address gives a null MAC; otherwise bytes are joined with
                    // ':' through the supplied transform.
                    val macAddress = hardwareAddress?.joinToString(":", transform = util.ByteToHex(10) as (Byte) -> CharSequence)
                    // Access points rank highest, then Wi-Fi Direct, then plain Wi-Fi.
                    var score = if (name.startsWith("ap") || name.contains("softap", ignoreCase = true)) {
                        100
                    } else if (name.startsWith("p2p")) {
                        80
                    } else if (name.startsWith("wlan")) {
                        70
                    } else {
                        0
                    }
                    if (address is Inet4Address) {
                        val bytes = address.address
                        // 192.168.x.x gets a larger bonus than other private ranges.
                        if (bytes[0] == (-64).toByte() && bytes[1] == (-88).toByte()) {
                            score += 30
                        } else if (address.isSiteLocalAddress) {
                            score += 20
                        }
                    }
                    // Only IPv6 link-local addresses get the +15, and IPv6 never receives the IPv4
                    // bonuses, so "p2p0" with fe80:: scores 95.
                    val finalScore = if (address is Inet6Address && address.isLinkLocalAddress) score + 15 else score
                    InterfaceCandidate(name, address, macAddress, finalScore)
                } else {
                    null
                }
            }
            20 -> {
                val request = p as androidx.compose.ui.text.font.TypefaceRequest
                // The request is rebuilt with its first field set to null and the rest kept, so
                // the passed request object is not changed.
                val copy = androidx.compose.ui.text.font.TypefaceRequest(null, request.fontWeight, request.fontStyle, request.fontSynthesis, request.resourceLoaderCacheKey)
                (target as androidx.compose.ui.text.font.FontFamilyResolverImpl).resolve(copy).value
            }
            // Elements that are the collection itself print as a placeholder, which keeps a
            // self-containing collection's toString from recursing forever.
            21 -> if (p === target as kotlin.collections.AbstractCollection<*>) "(this Collection)" else p.toString()
            22 -> {
                val entry = p as Map.Entry<*, *>
                val map = target as kotlin.collections.AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Key and value are each compared by identity with the map, so a map holding
                // itself prints "(this Map)" instead of recursing.
                builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            23 -> {
                val observer = target as androidx.compose.runtime.snapshots.SnapshotStateObserver
                // All reads and writes below happen under observer.observedScopeMapsLock; observer.currentMap and its currentScope must
                // already be set, or the `!!` throws.
                synchronized(observer.observedScopeMapsLock) {
                    val scopeMap = observer.currentMap!!
                    val currentScope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var recorded = scopeMap.currentScopeReads
                    // On the first record for the current scope a new set is created, stored in
                    // `currentScopeReads` and registered in `scopeToValues` under that scope; later calls reuse it.
                    if (recorded == null) {
                        recorded = androidx.collection.MutableObjectIntMap()
                        scopeMap.currentScopeReads = recorded
                        scopeMap.scopeToValues.set(currentScope, recorded)
                    }
                    scopeMap.recordRead(p, token, currentScope, recorded)
                }
                Unit
            }
            24 -> {
                val index = p as Int
                val iface = (target as UsbConfiguration).getInterface(index)
                val id = iface.id
                val alternateSetting = iface.alternateSetting
                val classHex = iface.interfaceClass.toString(16)
                val subclassHex = iface.interfaceSubclass.toString(16)
                val protocolHex = iface.interfaceProtocol.toString(16)
                // Class, subclass and protocol are written in hex, e.g. id 0, alternate 0, class
                // 255, subclass 66, protocol 1 and 2 endpoints give "0/0:ff.42.1x2".
                id.toString() + "/" + alternateSetting + ":" + classHex + "." + subclassHex + "." + protocolHex + "x" + iface.endpointCount
            }
            25 -> {
                val entry = p as androidx.compose.animation.core.AnimationEntry
                val value = entry.valueState.value
                val converted = androidx.compose.animation.core.VectorConvertersKt.FloatToVector.convertToVector.invoke(entry.target)
                (target as androidx.compose.animation.core.AnimationStateHolder).onFrame(value, converted)
                Unit
            }
            26 -> {
                p as DisposableEffectScope
                CloseOnDisposeResult(4, target as DisposeTarget)
            }
            27 -> {
                val scope = p as androidx.compose.ui.draw.CacheDrawScope
                val node = target as BorderModifierNode
                val width = node.width
                val result: DrawTransform
                // A border is built only when the scaled width is non-negative and the size value
                // named minDimension is positive; otherwise the WindowInsetsLambdas(13) result is used.
                if (scope.getDensity() * width >= 0f && androidx.compose.ui.geometry.Size.getMinDimension(scope.cacheParams.getSize()) > 0f) {
                    // A width equal to 0 becomes a 1-pixel hairline; otherwise scope.getDensity() times the
                    // width is rounded up, e.g. 2.5 × 1.0 gives 3.
                    val strokeWidthPx = if (androidx.compose.ui.unit.Dp.equalsImpl0(node.width, 0f)) 1f else ceil(scope.getDensity() * node.width)
                    val minDimension = androidx.compose.ui.geometry.Size.getMinDimension(scope.cacheParams.getSize())
                    // The stroke is capped at half the smaller dimension, rounded up: with
                    // minDimension 4 a 3-pixel stroke becomes 2.
                    val strokeWidth = min(strokeWidthPx, ceil(minDimension / 2f))
                    val halfStroke = strokeWidth / 2f
                    // Half the stroke goes into both packed halves, giving an (h, h) offset, e.g.
                    // (1, 1) for a 2-pixel stroke.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The stroked rectangle's size is the full size minus one stroke, e.g. 100 by
                    // 40 with stroke 2 gives 98 by 38.
                    val insetWidth = Float.fromBits((scope.cacheParams.getSize() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((scope.cacheParams.getSize() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    // With minDimension 3 the cap gives ceil(1.5) = 2, and 4 > 3 sets fillArea;
                    // with minDimension 4 the same stroke gives 4 > 4, which is false.
                    val doubledStroke = strokeWidth * 2f
                    // The stroke covers the whole shape, so it is filled instead of outlined.
                    val fillArea = doubledStroke > androidx.compose.ui.geometry.Size.getMinDimension(scope.cacheParams.getSize())
                    val outline = scope.cacheParams.createOutline(scope.cacheParams.getSize(), scope.cacheParams.getLayoutDirection(), scope).let { node.shape.createOutline(scope.cacheParams.getSize(), scope.cacheParams.getLayoutDirection(), scope) }
                    // Three outline types are handled (general path, rounded rectangle, plain
                    // rectangle); any other type throws NoWhenBranchMatchedException.
                    if (outline is androidx.compose.ui.graphics.OutlineGeneric) {
                        val brush = node.brush
                        if (fillArea) {
                            result = scope.onDrawWithContent(androidx.compose.runtime.RecomposerShutdownHandler(20, outline, brush))
                        } else {
                            val config: Int
                            val tint: androidx.compose.ui.graphics.BlendModeColorFilter?
                            if (brush != null) {
                                val color = androidx.compose.ui.graphics.Color.copy(brush.value, 1f)
                                tint = androidx.compose.ui.graphics.BlendModeColorFilter(5, color)
                                config = 1
                            } else {
                                config = 0
                                tint = null
                            }
                            val outlinePath = outline.path
                            val bounds = outlinePath.getBounds()
                            // The cache in node.borderCache and its path are created lazily once and then
                            // reused; reset() resets the path before each rebuild.
                            if (node.borderCache == null) {
                                node.borderCache = BorderCache()
                            }
                            val pathCache = node.borderCache!!
                            var borderPath = pathCache.borderPath
                            if (borderPath == null) {
                                borderPath = androidx.compose.ui.graphics.AndroidPath.Path()
                                pathCache.borderPath = borderPath
                            }
                            borderPath.reset()
                            val left = bounds.left
                            val leftIsNaN = left.isNaN()
                            val bottom = bounds.bottom
                            val right = bounds.right
                            val top = bounds.top
                            // NaN bounds are reported before the rectangle is set, so the error
                            // comes before any geometry is built.
                            if (leftIsNaN || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                                androidx.compose.ui.graphics.internal.InlineClassHelperKt.throwIllegalStateException("Invalid rectangle, make sure no value is NaN")
                            }
                            if (borderPath.rectF == null) {
                                borderPath.rectF = RectF()
                            }
                            val rect = borderPath.rectF!!
                            rect.set(left, top, right, bottom)
                            val addedRect = borderPath.rectF!!
                            // The border path starts as the outline's bounding rectangle and is
                            // then combined with the outline path by op with mode 0.
                            borderPath.internalPath.addRect(addedRect, Path.Direction.CCW)
                            borderPath.op(borderPath, outlinePath, 0)
                            val imageRef = Ref.ObjectRef<androidx.compose.ui.graphics.AndroidImageBitmap>()
                            val boundsRight = bounds.right
                            val boundsLeft = bounds.left
                            // The bitmap size rounds the bounds up, e.g. left 10.2 and right 60.7
                            // give a width of ceil(50.5) = 51.
                            val imageWidth = ceil(boundsRight - boundsLeft).toInt()
                            val boundsBottom = bounds.bottom
                            val boundsTop = bounds.top
                            val imageSize = (imageWidth.toLong() shl 32) or
                                (ceil(boundsBottom - boundsTop).toInt().toLong() and 0xffffffffL)
                            val cache = node.borderCache!!
                            val cachedImage = cache.imageBitmap
                            val cachedCanvas = cache.canvas
                            val cachedConfig = if (cachedImage != null) androidx.compose.ui.graphics.ImageBitmapConfig(cachedImage.getConfig()) else null
                            val configMatches: Boolean
                            // A cached image whose config value is 0 is accepted whatever config is
                            // requested; any other cached config must equal the requested one.
                            if (cachedConfig == null || cachedConfig.value != 0) {
                                val cachedImageConfig = if (cachedImage != null) androidx.compose.ui.graphics.ImageBitmapConfig(cachedImage.getConfig()) else null
                                configMatches = cachedImageConfig != null && config == cachedImageConfig.value
                            } else {
                                configMatches = true
                            }
                            val image: androidx.compose.ui.graphics.AndroidImageBitmap
                            val imageCanvas: androidx.compose.ui.graphics.Canvas
                            // Reuse the cached bitmap when it is large enough and of a matching config.
                            if (cachedImage != null && cachedCanvas != null &&
                                !(Float.fromBits((scope.cacheParams.getSize() shr 32).toInt()) > cachedImage.bitmap.width) &&
                                !(Float.fromBits((scope.cacheParams.getSize() and 0xffffffffL).toInt()) > cachedImage.bitmap.height) &&
                                configMatches
                            ) {
                                // When a new image is needed, it replaces both the cached image
                                // and its canvas, so the old ones are no longer referenced by the
                                // cache.
                                image = cachedImage
                                imageCanvas = cachedCanvas
                            } else {
                                image = androidx.compose.ui.graphics.ColorKt.ImageBitmap((imageSize shr 32).toInt(), (imageSize and 0xffffffffL).toInt(), config)
                                cache.imageBitmap = image
                                imageCanvas = androidx.compose.ui.graphics.ColorKt.Canvas(image)
                                cache.canvas = imageCanvas
                            }
                            var drawScope = cache.canvasDrawScope
                            if (drawScope == null) {
                                drawScope = androidx.compose.ui.graphics.drawscope.CanvasDrawScope()
                                cache.canvasDrawScope = drawScope
                            }
                            val drawSize = androidx.compose.ui.unit.IntSizeKt.toSize(imageSize)
                            val layoutDirection = scope.cacheParams.getLayoutDirection()
                            val drawParams = drawScope.drawParams
                            // The shared draw scope's density, direction, canvas and size are
                            // saved here and restored after drawing, so reusing the cached scope
                            // leaves it as it was.
                            val previousDensity = drawParams.density
                            val previousLayoutDirection = drawParams.layoutDirection
                            val previousCanvas = drawParams.canvas
                            val previousSize = drawParams.size
                            drawParams.density = scope
                            drawParams.layoutDirection = layoutDirection
                            drawParams.canvas = imageCanvas
                            drawParams.size = drawSize
                            imageCanvas.save()
                            androidx.compose.ui.graphics.drawscope.DrawScope.drawRect(drawScope, androidx.compose.ui.graphics.Color.Black, drawSize, 58)
                            // Translating by minus the bounds' top-left moves the outline to the
                            // bitmap origin; the finally block below always undoes it.
                            val dx = -boundsLeft
                            val dy = -boundsTop
                            val drawContext = drawScope.drawContext
                            (drawContext.transform as DrawTransform).translate(dx, dy)
                            try {
                                val shapePath = outline.path
                                // The outline is stroked at twice the border width, e.g. a 3-pixel
                                // border uses a 6-pixel stroke.
                                val stroke = androidx.compose.ui.graphics.drawscope.Stroke(doubledStroke, 0f, 0, 0, 30)
                                val inner: androidx.compose.ui.graphics.drawscope.DrawScope = drawScope
                                androidx.compose.ui.graphics.drawscope.DrawScope.drawPath(inner, shapePath, brush, 0f, stroke, 52)
                                val innerWidth = Float.fromBits((inner.getSize() shr 32).toInt())
                                // The scale is (w + 1) / w on each axis, e.g. width 100 gives
                                // 1.01, applied about inner.getCenter(); the canvas is saved first and
                                // restored in finally with the earlier size.
                                val scaleX = (innerWidth + 1f) / Float.fromBits((inner.getSize() shr 32).toInt())
                                val scaleY = (Float.fromBits((inner.getSize() and 0xffffffffL).toInt()) + 1f) /
                                    Float.fromBits((inner.getSize() and 0xffffffffL).toInt())
                                val pivot = inner.getCenter()
                                val savedSize = drawContext.getSize()
                                drawContext.getCanvas().save()
                                try {
                                    (drawContext.transform as DrawTransform).scale(scaleX, scaleY, pivot)
                                    androidx.compose.ui.graphics.drawscope.DrawScope.drawPath(inner, borderPath, brush, 0f, null, 28)
                                } finally {
                                    drawContext.getCanvas().restore()
                                    drawContext.setSize(savedSize)
                                }
                            } finally {
                                (drawContext.transform as DrawTransform).translate(-dx, -dy)
                            }
                            imageCanvas.restore()
                            drawParams.density = previousDensity
                            drawParams.layoutDirection = previousLayoutDirection
                            drawParams.canvas = previousCanvas
                            drawParams.size = previousSize
                            // The bitmap is prepared and placed in the ObjectRef so the draw
                            // result can read the finished image together with the bounds, size
                            // and tint.
                            image.bitmap.prepareToDraw()
                            imageRef.element = image
                            result = scope.onDrawWithContent(androidx.compose.foundation.BorderCacheDrawLambda(bounds, imageRef, imageSize, tint))
                        }
                    } else if (outline is androidx.compose.ui.graphics.OutlineRounded) {
                        val brush = node.brush
                        val roundRect = outline.roundRect
                        // When RoundRectKt.isSimple accepts the rounded rectangle, it is drawn directly using
                        // only the top-left corner radius; otherwise a path is built.
                        if (RoundRectKt.isSimple(roundRect)) {
                            val stroke = androidx.compose.ui.graphics.drawscope.Stroke(strokeWidth, 0f, 0, 0, 30)
                            val cornerRadius = roundRect.topLeftCornerRadius
                            result = scope.onDrawWithContent(DrawRoundRectBorderLambda(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            if (node.borderCache == null) {
                                node.borderCache = BorderCache()
                            }
                            val pathCache = node.borderCache!!
                            var borderPath = pathCache.borderPath
                            if (borderPath == null) {
                                borderPath = androidx.compose.ui.graphics.AndroidPath.Path()
                                pathCache.borderPath = borderPath
                            }
                            borderPath.reset()
                            androidx.compose.ui.graphics.Path.addRoundRect(borderPath, roundRect)
                            // Unless the stroke fills the shape, an inner rounded rectangle is cut
                            // in: for 100 by 40 with stroke 2 it is (2, 2, 98, 38), each radius
                            // adjusted by ScrollKt.shrink and the path combined with mode 0. This inner
                            // path is allocated on every call.
                            if (!fillArea) {
                                val innerPath = androidx.compose.ui.graphics.AndroidPath.Path()
                                val innerWidth = roundRect.getWidth() - strokeWidth
                                val innerHeight = roundRect.getHeight() - strokeWidth
                                val topLeftRadius = ScrollKt.shrink(roundRect.topLeftCornerRadius, strokeWidth)
                                val topRightRadius = ScrollKt.shrink(roundRect.topRightCornerRadius, strokeWidth)
                                val bottomLeftRadius = ScrollKt.shrink(roundRect.bottomLeftCornerRadius, strokeWidth)
                                val bottomRightRadius = ScrollKt.shrink(roundRect.bottomRightCornerRadius, strokeWidth)
                                androidx.compose.ui.graphics.Path.addRoundRect(
                                    innerPath,
                                    androidx.compose.ui.geometry.RoundRect(strokeWidth, strokeWidth, innerWidth, innerHeight, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                                )
                                borderPath.op(borderPath, innerPath, 0)
                            }
                            result = scope.onDrawWithContent(androidx.compose.runtime.RecomposerShutdownHandler(19, borderPath, brush))
                        }
                    } else {
                        if (outline !is androidx.compose.ui.graphics.OutlineRectangle) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.brush
                        // A filling rectangle uses offset 0, the full size and androidx.compose.ui.graphics.drawscope.Fill.INSTANCE; otherwise
                        // the (h, h) offset, the inset size and a stroke of strokeWidth.
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) scope.cacheParams.getSize() else borderSize
                        val style: androidx.compose.ui.graphics.drawscope.DrawStyle = if (fillArea) androidx.compose.ui.graphics.drawscope.Fill.INSTANCE else androidx.compose.ui.graphics.drawscope.Stroke(strokeWidth, 0f, 0, 0, 30)
                        result = scope.onDrawWithContent(DrawRectBorderLambda(brush, offset, size, style))
                    }
                } else {
                    result = scope.onDrawWithContent(WindowInsetsLambdas(13))
                }
                result
            }
            28 -> {
                val node = p as TraversableNode
                val found = target as Ref.BooleanRef
                // Once any node has `enabled` set, the flag stays true and every later call returns
                // false without casting the node; the matching node itself also returns false.
                val reached = found.element || (node as ScrollableContainerNode).enabled
                found.element = reached
                !reached
            }
            else -> {
                val delta = p as Float
                val state = target as ScrollState
                // Adds the remainder carried in state.accumulator from the previous call, then clamps to [0,
                // state.maxValueState.getIntValue()].
                val absolute = state.valueState.getIntValue() + delta + state.accumulator
                val clamped = absolute.coerceIn(0f, state.maxValueState.getIntValue().toFloat())
                val changed = absolute != clamped
                val value = state.valueState
                val consumed = clamped - value.getIntValue()
                // Only the rounded part moves the value; the rest goes back into state.accumulator, e.g.
                // value 10, accumulator 0.3, delta 2.4, limit 100 gives 12.7, moves 3 to 13, keeps -0.3 and
                // returns 2.4.
                val rounded = Math.round(consumed)
                value.setIntValue(value.getIntValue() + rounded)
                state.accumulator = consumed - rounded
                // When clamping occurred only the consumed part is returned, e.g. value 98, delta
                // 5, limit 100 returns 2.
                if (changed) consumed else delta
            }
        }
    }
}
