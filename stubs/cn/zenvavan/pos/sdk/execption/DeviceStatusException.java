// Stand-in for the payment terminal's SDK (a device SDK, not served here): thrown when the SDK or
// one of its devices is not in a state to serve a call.
package cn.zenvavan.pos.sdk.execption;

public class DeviceStatusException extends RuntimeException {

    public DeviceStatusException(String message) {
        super(message);
    }
}
