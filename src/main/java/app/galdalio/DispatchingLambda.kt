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

import B0.I0_2
import C0.Q_2
import C0.X_2
import J.Y_2
import J.n0_2
import O.C0_2
import O.I_2
import O.w0_2
import R1.L_2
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
import m.Z_2
import m.d0_2
import network.InterfaceCandidate
import o.t0_2
import q.v0_2
import app.carplay.bridge.BridgeMode
import app.carplay.bridge.BridgeSettings
import app.carplay.bridge.HotspotMode

/**
 * `kind` and `target` must be created as a matching pair; any kind outside 0 to 28 falls through
 * to the last branch, which expects a Float argument and a t0_2 target.
 */
class DispatchingLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Only `next` is kept as the target; the node argument is accepted but never stored or read.
     */
    constructor(next: DispatchingLambda, node: E.f_2) : this(3, next)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Branches run only for their side effects return Unit; the others return the value they
        // build.
        return when (kind) {
            0 -> {
                val scope = p as l0.d_2
                val canvas = scope.b0().u()
                // The size is packed into one Long: the high 32 bits hold the width's float bits
                // and the low 32 bits the height's, e.g. 100.5f by 40f becomes integer bounds 100
                // by 40 after toInt truncation.
                val width = Float.fromBits((scope.d() shr 32).toInt()).toInt()
                val height = Float.fromBits((scope.d() and 0xffffffffL).toInt()).toInt()
                val drawable = target as Drawable
                // Bounds are reset on every call, so the drawable always fills the current size
                // rather than whatever size it had before.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(j0.b_2.a(canvas))
                Unit
            }
            1 -> {
                val scope = p as A.a_2
                val owner = target as E.c_2
                owner.s.h(scope, B0.k_2.h(owner, X_2.b))
                Unit
            }
            // The roles are reversed here: the argument is the function, and the captured target
            // is what it is applied to.
            2 -> {
                (p as (Any?) -> Any?).invoke(target as A.a_2)
                Unit
            }
            3 -> {
                val node = p as I0_2
                // Attaching this traversal to any other node type is treated as a programming
                // error and throws.
                if (node !is E.a_2) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                val next = node.q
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
                // unused; a new Q_2 is built from the target each call.
                p as I_2
                Q_2(2, target as F.c_2)
            }
            9 -> {
                val event = p as R0.g_2
                (target as H.z_2).a(event)
                Unit
            }
            10 -> {
                val statement = p as messages.MessageBuilder
                // Every item is written as a string parameter with id 0, one after another, and a
                // non-String item throws ClassCastException.
                for (item in target as List<*>) {
                    statement.putString(0, item as String)
                }
                Unit
            }
            11 -> {
                val statement = p as messages.MessageBuilder
                val record = target as app.iap2.Iap2WirelessSessionParameters
                // SSID and passphrase go to ids 0 and 1 as strings, the channel to id 2 as a uint8,
                // each IP address to id 3, and the security type to id 4.
                statement.putString(0, record.ssid)
                statement.putString(1, record.passphrase)
                statement.putUInt8(2, record.channel)
                for (item in record.ipAddresses) {
                    statement.putString(3, item as String)
                }
                statement.putUInt8(4, record.securityType)
                Unit
            }
            12 -> {
                val change = p as v0.u_2
                val position = change.c
                val manager = target as Y_2
                val state = manager.d as n0_2
                val handled: Boolean
                // All three conditions must hold: state.k() true, non-empty text, and a non-null
                // state.d whose d() is non-null; a null state.d makes the whole test false.
                if (state.k() && state.n().a.b.length != 0 && state.d?.d() != null) {
                    manager.c(state.n(), position, false, J.C_2.d)
                    handled = true
                } else {
                    handled = false
                }
                if (handled) {
                    // The change is passed to `a()` only when the manager actually acted on the
                    // position.
                    change.a()
                }
                Unit
            }
            13 -> {
                val placementScope = p as z0.X_2
                val placeables = target as ArrayList<*>
                // Every placeable is placed at offset (0, 0), so they all stack at the same
                // origin.
                for (i in 0 until placeables.size) {
                    z0.X_2.j(placementScope, placeables[i] as z0.Y_2, 0, 0)
                }
                Unit
            }
            14 -> {
                // The argument is only cast; the result comes from the captured function and must
                // be an i0.b_2.
                p as Y0.c_2
                (target as () -> Any?).invoke() as i0.b_2
            }
            15 -> {
                val message = p as String
                (target as app.carplay.media.VideoSessionManager).tertiaryChannel.invoke(message)
                Unit
            }
            16 -> {
                (target as O.y_2).y(p)
                Unit
            }
            17 -> {
                // Runs when an effect job finishes; `p` is the optional cause, and the
                // cancellation built below wraps it, so a null cause is allowed.
                val recomposer = target as C0_2
                val cause = p as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                // Holding recomposer.c keeps reading the job and switching state atomically with
                // respect to other code locking the same object.
                synchronized(recomposer.c) {
                    val job = recomposer.d
                    // With a running job the state becomes ShuttingDown, the job is cancelled, `r`
                    // is cleared and a completion handler is registered; without one the
                    // cancellation is stored in `e` and the state goes straight to ShutDown.
                    if (job != null) {
                        recomposer.u.value = w0_2.ShuttingDown
                        job.a(cancellation)
                        recomposer.r = null
                        job.m(C2.c_2(8, recomposer, cause))
                    } else {
                        recomposer.e = cancellation
                        recomposer.u.value = w0_2.ShutDown
                    }
                }
                Unit
            }
            18 -> {
                // Only a0.w_2 arguments get f(4) before being forwarded; all other arguments pass
                // through unchanged.
                if (p is a0.w_2) {
                    p.f(4)
                }
                (target as j.I_2).a(p)
                Unit
            }
            19 -> {
                val iface = p as NetworkInterface
                val addresses = Collections.list(iface.inetAddresses)
                // Interfaces for which a.a_2.W finds no address yield null, so callers can drop
                // them from the candidate list.
                val address = a.a_2.W(iface.index, addresses)
                if (address != null) {
                    val name = iface.name
                    val hardwareAddress = iface.hardwareAddress
                    // A missing hardware address gives a null MAC; otherwise bytes are joined with
                    // ':' through the supplied transform.
                    val macAddress = hardwareAddress?.joinToString(":", transform = util.ByteToHex(10) as (Byte) -> CharSequence)
                    val name2 = iface.name
                    // Access points rank highest, then Wi-Fi Direct, then plain Wi-Fi.
                    var score = if (name2.startsWith("ap") || name2.contains("softap", ignoreCase = true)) {
                        100
                    } else if (name2.startsWith("p2p")) {
                        80
                    } else if (name2.startsWith("wlan")) {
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
                val request = p as Q0.q_2
                // The request is rebuilt with its first field set to null and the rest kept, so
                // the passed request object is not changed.
                val copy = Q0.q_2(null, request.b, request.c, request.d, request.e)
                (target as Q0.e_2).a(copy).a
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
                val observer = target as a0.t_2
                // All reads and writes below happen under observer.g; observer.i and its b must
                // already be set, or the `!!` throws.
                synchronized(observer.g) {
                    val scopeMap = observer.i!!
                    val currentScope = scopeMap.b!!
                    val token = scopeMap.d
                    var recorded = scopeMap.c
                    // On the first record for the current scope a new set is created, stored in
                    // `c` and registered in `f` under that scope; later calls reuse it.
                    if (recorded == null) {
                        recorded = j.C_2()
                        scopeMap.c = recorded
                        scopeMap.f.l(currentScope, recorded)
                    }
                    scopeMap.b(p, token, currentScope, recorded)
                }
                Unit
            }
            24 -> {
                val index = p as Int
                val iface = (target as UsbConfiguration).getInterface(index)
                val id = iface.id
                val alternateSetting = iface.alternateSetting
                val s = iface.interfaceClass.toString(16)
                val s2 = iface.interfaceSubclass.toString(16)
                val s3 = iface.interfaceProtocol.toString(16)
                // Class, subclass and protocol are written in hex, e.g. id 0, alternate 0, class
                // 255, subclass 66, protocol 1 and 2 endpoints give "0/0:ff.42.1x2".
                id.toString() + "/" + alternateSetting + ":" + s + "." + s2 + "." + s3 + "x" + iface.endpointCount
            }
            25 -> {
                val entry = p as m.k_2
                val value = entry.e.value
                val converted = m.d_2.j.b.invoke(entry.f)
                (target as m.m_2).h(value, converted)
                Unit
            }
            26 -> {
                p as I_2
                Q_2(4, target as Z_2)
            }
            27 -> {
                val scope = p as g0.c_2
                val node = target as o.A_2
                val width = node.t
                val result: L_2
                // A border is built only when the scaled width is non-negative and the size value
                // named minDimension is positive; otherwise the d0_2(13) result is used.
                if (scope.c() * width >= 0f && i0.e_2.b(scope.a.d()) > 0f) {
                    // A width equal to 0 becomes a 1-pixel hairline; otherwise scope.c() times the
                    // width is rounded up, e.g. 2.5 × 1.0 gives 3.
                    val strokeWidthPx = if (Y0.f_2.b(node.t, 0f)) 1f else ceil(scope.c() * node.t)
                    val minDimension = i0.e_2.b(scope.a.d())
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
                    val insetWidth = Float.fromBits((scope.a.d() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((scope.a.d() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    // With minDimension 3 the cap gives ceil(1.5) = 2, and 4 > 3 sets fillArea;
                    // with minDimension 4 the same stroke gives 4 > 4, which is false.
                    val doubledStroke = strokeWidth * 2f
                    // The stroke covers the whole shape, so it is filled instead of outlined.
                    val fillArea = doubledStroke > i0.e_2.b(scope.a.d())
                    val outline = scope.a.b(scope.a.d(), scope.a.getLayoutDirection(), scope).let { node.w.a(scope.a.d(), scope.a.getLayoutDirection(), scope) }
                    // Three outline types are handled (general path, rounded rectangle, plain
                    // rectangle); any other type throws NoWhenBranchMatchedException.
                    if (outline is j0.z_2) {
                        val brush = node.v
                        if (fillArea) {
                            result = scope.a(C2.c_2(20, outline, brush))
                        } else {
                            val config: Int
                            val tint: j0.i_2?
                            if (brush != null) {
                                val color = j0.o_2.b(brush.a, 1f)
                                tint = j0.i_2(5, color)
                                config = 1
                            } else {
                                config = 0
                                tint = null
                            }
                            val outlinePath = outline.c
                            val bounds = outlinePath.c()
                            // The cache in node.s and its path are created lazily once and then
                            // reused; e() resets the path before each rebuild.
                            if (node.s == null) {
                                node.s = o.x_2()
                            }
                            val pathCache = node.s!!
                            var borderPath = pathCache.d
                            if (borderPath == null) {
                                borderPath = j0.h_2.a()
                                pathCache.d = borderPath
                            }
                            borderPath.e()
                            val left = bounds.a
                            val leftIsNaN = left.isNaN()
                            val bottom = bounds.d
                            val right = bounds.c
                            val top = bounds.b
                            // NaN bounds are reported before the rectangle is set, so the error
                            // comes before any geometry is built.
                            if (leftIsNaN || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                                j0.h_2.b("Invalid rectangle, make sure no value is NaN")
                            }
                            if (borderPath.b == null) {
                                borderPath.b = RectF()
                            }
                            val rect = borderPath.b!!
                            rect.set(left, top, right, bottom)
                            val rect2 = borderPath.b!!
                            // The border path starts as the outline's bounding rectangle and is
                            // then combined with the outline path by d with mode 0.
                            borderPath.a.addRect(rect2, Path.Direction.CCW)
                            borderPath.d(borderPath, outlinePath, 0)
                            val imageRef = Ref.ObjectRef<j0.d_2>()
                            val boundsRight = bounds.c
                            val boundsLeft = bounds.a
                            // The bitmap size rounds the bounds up, e.g. left 10.2 and right 60.7
                            // give a width of ceil(50.5) = 51.
                            val imageWidth = ceil(boundsRight - boundsLeft).toInt()
                            val boundsBottom = bounds.d
                            val boundsTop = bounds.b
                            val imageSize = (imageWidth.toLong() shl 32) or
                                (ceil(boundsBottom - boundsTop).toInt().toLong() and 0xffffffffL)
                            val cache = node.s!!
                            val cachedImage = cache.a
                            val cachedCanvas = cache.b
                            val cachedConfig = if (cachedImage != null) j0.w_2(cachedImage.a()) else null
                            val configMatches: Boolean
                            // A cached image whose config `a` is 0 is accepted whatever config is
                            // requested; any other cached config must equal the requested one.
                            if (cachedConfig == null || cachedConfig.a != 0) {
                                val cachedConfig2 = if (cachedImage != null) j0.w_2(cachedImage.a()) else null
                                configMatches = cachedConfig2 != null && config == cachedConfig2.a
                            } else {
                                configMatches = true
                            }
                            val image: j0.d_2
                            val imageCanvas: j0.a_2
                            // Reuse the cached bitmap when it is large enough and of a matching config.
                            if (cachedImage != null && cachedCanvas != null &&
                                !(Float.fromBits((scope.a.d() shr 32).toInt()) > cachedImage.a.width) &&
                                !(Float.fromBits((scope.a.d() and 0xffffffffL).toInt()) > cachedImage.a.height) &&
                                configMatches
                            ) {
                                // When a new image is needed, it replaces both the cached image
                                // and its canvas, so the old ones are no longer referenced by the
                                // cache.
                                image = cachedImage
                                imageCanvas = cachedCanvas
                            } else {
                                image = j0.u_2.f((imageSize shr 32).toInt(), (imageSize and 0xffffffffL).toInt(), config)
                                cache.a = image
                                imageCanvas = j0.u_2.a(image)
                                cache.b = imageCanvas
                            }
                            var drawScope = cache.c
                            if (drawScope == null) {
                                drawScope = l0.b_2()
                                cache.c = drawScope
                            }
                            val drawSize = H2.g_2.S(imageSize)
                            val layoutDirection = scope.a.getLayoutDirection()
                            val drawParams = drawScope.a
                            // The shared draw scope's density, direction, canvas and size are
                            // saved here and restored after drawing, so reusing the cached scope
                            // leaves it as it was.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            drawParams.a = scope
                            drawParams.b = layoutDirection
                            drawParams.c = imageCanvas
                            drawParams.d = drawSize
                            imageCanvas.h()
                            l0.d_2.H(drawScope, j0.o_2.b, drawSize, 58)
                            // Translating by minus the bounds' top-left moves the outline to the
                            // bitmap origin; the finally block below always undoes it.
                            val dx = -boundsLeft
                            val dy = -boundsTop
                            val drawContext = drawScope.b
                            (drawContext.b as L_2).G(dx, dy)
                            try {
                                val shapePath = outline.c
                                // The outline is stroked at twice the border width, e.g. a 3-pixel
                                // border uses a 6-pixel stroke.
                                val stroke = l0.h_2(doubledStroke, 0f, 0, 0, 30)
                                val inner: l0.d_2 = drawScope
                                l0.d_2.F(inner, shapePath, brush, 0f, stroke, 52)
                                val innerWidth = Float.fromBits((inner.d() shr 32).toInt())
                                // The scale is (w + 1) / w on each axis, e.g. width 100 gives
                                // 1.01, applied about inner.v(); the canvas is saved first and
                                // restored in finally with the earlier size.
                                val scaleX = (innerWidth + 1f) / Float.fromBits((inner.d() shr 32).toInt())
                                val scaleY = (Float.fromBits((inner.d() and 0xffffffffL).toInt()) + 1f) /
                                    Float.fromBits((inner.d() and 0xffffffffL).toInt())
                                val pivot = inner.v()
                                val savedSize = drawContext.y()
                                drawContext.u().h()
                                try {
                                    (drawContext.b as L_2).E(scaleX, scaleY, pivot)
                                    l0.d_2.F(inner, borderPath, brush, 0f, null, 28)
                                } finally {
                                    drawContext.u().a()
                                    drawContext.J(savedSize)
                                }
                            } finally {
                                (drawContext.b as L_2).G(-dx, -dy)
                            }
                            imageCanvas.a()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            // The bitmap is prepared and placed in the ObjectRef so the draw
                            // result can read the finished image together with the bounds, size
                            // and tint.
                            image.a.prepareToDraw()
                            imageRef.element = image
                            result = scope.a(M0.n_2(bounds, imageRef, imageSize, tint))
                        }
                    } else if (outline is j0.B_2) {
                        val brush = node.v
                        val roundRect = outline.c
                        // When RoundRectKt.isSimple accepts the rounded rectangle, it is drawn directly using
                        // only the top-left corner radius; otherwise a path is built.
                        if (RoundRectKt.isSimple(roundRect)) {
                            val stroke = l0.h_2(strokeWidth, 0f, 0, 0, 30)
                            val cornerRadius = roundRect.e
                            result = scope.a(o.z_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            if (node.s == null) {
                                node.s = o.x_2()
                            }
                            val pathCache = node.s!!
                            var borderPath = pathCache.d
                            if (borderPath == null) {
                                borderPath = j0.h_2.a()
                                pathCache.d = borderPath
                            }
                            borderPath.e()
                            j0.f_2.b(borderPath, roundRect)
                            // Unless the stroke fills the shape, an inner rounded rectangle is cut
                            // in: for 100 by 40 with stroke 2 it is (2, 2, 98, 38), each radius
                            // adjusted by o.v_2.h and the path combined with mode 0. This inner
                            // path is allocated on every call.
                            if (!fillArea) {
                                val innerPath = j0.h_2.a()
                                val innerWidth = roundRect.b() - strokeWidth
                                val innerHeight = roundRect.a() - strokeWidth
                                val topLeftRadius = o.v_2.h(roundRect.e, strokeWidth)
                                val topRightRadius = o.v_2.h(roundRect.f, strokeWidth)
                                val bottomRightRadius = o.v_2.h(roundRect.h, strokeWidth)
                                val bottomLeftRadius = o.v_2.h(roundRect.g, strokeWidth)
                                j0.f_2.b(
                                    innerPath,
                                    i0.d_2(strokeWidth, strokeWidth, innerWidth, innerHeight, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
                                )
                                borderPath.d(borderPath, innerPath, 0)
                            }
                            result = scope.a(C2.c_2(19, borderPath, brush))
                        }
                    } else {
                        if (outline !is j0.A_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.v
                        // A filling rectangle uses offset 0, the full size and l0.g_2.a; otherwise
                        // the (h, h) offset, the inset size and a stroke of strokeWidth.
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) scope.a.d() else borderSize
                        val style: l0.e_2 = if (fillArea) l0.g_2.a else l0.h_2(strokeWidth, 0f, 0, 0, 30)
                        result = scope.a(o.y_2(brush, offset, size, style))
                    }
                } else {
                    result = scope.a(d0_2(13))
                }
                result
            }
            28 -> {
                val node = p as I0_2
                val found = target as Ref.BooleanRef
                // Once any node has `q` set, the flag stays true and every later call returns
                // false without casting the node; the matching node itself also returns false.
                val reached = found.element || (node as v0_2).q
                found.element = reached
                !reached
            }
            else -> {
                val delta = p as Float
                val state = target as t0_2
                // Adds the remainder carried in state.f from the previous call, then clamps to [0,
                // state.e.g()].
                val absolute = state.a.g() + delta + state.f
                val clamped = absolute.coerceIn(0f, state.e.g().toFloat())
                val changed = absolute != clamped
                val value = state.a
                val consumed = clamped - value.g()
                // Only the rounded part moves the value; the rest goes back into state.f, e.g.
                // value 10, f 0.3, delta 2.4, limit 100 gives 12.7, moves 3 to 13, keeps -0.3 and
                // returns 2.4.
                val rounded = Math.round(consumed)
                value.h(value.g() + rounded)
                state.f = consumed - rounded
                // When clamping occurred only the consumed part is returned, e.g. value 98, delta
                // 5, limit 100 returns 2.
                if (changed) consumed else delta
            }
        }
    }
}
