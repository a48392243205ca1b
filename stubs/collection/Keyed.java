// Stand-in for the runtime-internal key marker that KeyWrapper implements (Compose runtime).
package collection;

public interface Keyed {
}
