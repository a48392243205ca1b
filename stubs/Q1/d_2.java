/* Stands in for javax.jmdns.ServiceListener (R8-renamed): a = serviceResolved, b = serviceAdded, c = serviceRemoved. */
package Q1;

public interface d_2 {
    void a(R1.M_2 event);

    void b(R1.M_2 event);

    void c(R1.M_2 event);
}
