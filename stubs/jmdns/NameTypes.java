/* Stands in for the when-mapping of jmdns NameRegister.NameType: 0 host names ("name-N.local."), 1 service names ("name (N)"), -1 anything else. */
package jmdns;

public final class NameTypes {
    private NameTypes() {
    }

    public static int of(int nameType) {
        return nameType == 0 || nameType == 1 ? nameType : -1;
    }
}
