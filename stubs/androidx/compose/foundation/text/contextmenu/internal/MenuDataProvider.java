// Stand-in for the Function0 that Compose foundation's text toolbar uses to read its current menu
// data (and the fallback data).
package androidx.compose.foundation.text.contextmenu.internal;

public interface MenuDataProvider extends kotlin.jvm.functions.Function0<Object> {
}
