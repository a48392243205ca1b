/*
 * Holds one touch point: a contact id, an x/y position and whether the contact is pressed. It is a
 * value object with field-wise equality and hashing.
 */
package airplay.rtsp;

public final class TouchContact {
    public final int contactId;
    public final double posX;
    public final double posY;
    public final boolean down;

    public TouchContact(int contactId, double posX, double posY, boolean down) {
        this.contactId = contactId;
        this.posX = posX;
        this.posY = posY;
        this.down = down;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TouchContact)) {
            return false;
        }
        TouchContact other = (TouchContact) o;
        if (contactId != other.contactId) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, which
        // matches Double.hashCode.
        if (Double.compare(posX, other.posX) != 0) {
            return false;
        }
        if (Double.compare(posY, other.posY) != 0) {
            return false;
        }
        return down == other.down;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(contactId) * 31;
        // Each field is added and then multiplied by 31 in turn, so swapping x and y gives a
        // different hash.
        result = (Double.hashCode(posX) + result) * 31;
        result = (Double.hashCode(posY) + result) * 31;
        return Boolean.hashCode(down) + result;
    }

    @Override
    public String toString() {
        return "AirPlayContact(id=" + contactId + ", x=" + posX + ", y=" + posY + ", down=" + down + ")";
    }
}
