// Stand-in for Compose ui PointerEventPass.
package v0;

public enum m_2 {
    Initial, Main, Final
}
