package app.carplay.session;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbManager;

import devices.Ch341MfiAdapter;
import devices.IphoneUsb;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

/**
 * Bulk transfers of a connection to the CH341 stand-in go to the adapter, and bulk and control
 * transfers of a connection to the iPhone stand-in go to the iPhone (Robolectric's own shadow only
 * pipes OUT data, and its IN transfers read nothing). Other devices keep the default shadow.
 */
@Implements(UsbDeviceConnection.class)
public class Ch341ConnectionShadow extends ShadowUsbDeviceConnection {
    @RealObject
    UsbDeviceConnection realConnection;

    private Ch341MfiAdapter adapter() {
        UsbDevice device = ReflectionHelpers.getField(realConnection, "mDevice");
        return Ch341MfiAdapter.forDevice(device);
    }

    /** Plugs an iPhone stand-in in (CarPlay configuration), with or without its USB permission. */
    public static IphoneUsb attachIphone(Context context, boolean permissionGranted) {
        IphoneUsb iphone = new IphoneUsb();
        shadowOf(context.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(iphone.device, permissionGranted);
        return iphone;
    }

    private IphoneUsb iphone() {
        return IphoneUsb.forDevice(ReflectionHelpers.getField(realConnection, "mDevice"));
    }

    @Implementation
    @Override
    protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
        IphoneUsb iphone = iphone();
        return iphone == null ? super.controlTransfer(requestType, request, value, index, buffer, length, timeout)
            : iphone.control(requestType, request, value, index, buffer, length);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        IphoneUsb iphone = iphone();
        if (iphone != null) {
            return iphone.bulk(endpoint, buffer, offset, length, timeout);
        }
        Ch341MfiAdapter adapter = adapter();
        if (adapter == null) {
            return super.bulkTransfer(endpoint, buffer, offset, length, timeout);
        }
        return endpoint.getDirection() == UsbConstants.USB_DIR_IN
            ? adapter.bulkIn(buffer, offset, length)
            : adapter.bulkOut(buffer, offset, length);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }
}
