/*
 * Events the controller's dispatch acts on: START begins a session (waiting for the MFi
 * coprocessor), MFI_READY follows a found coprocessor or identity and hands over to the iPhone
 * (wired) or the hotspot (wireless) step.
 */
package app.carplay.session;

public enum SessionEvent {
    START,
    MFI_READY
}
