/* Stands in for androidx.activity.result.ActivityResultCallback (R8-renamed: onActivityResult is a(Object)). */
package E1;

public interface g_2 {
    void a(Object result);
}
