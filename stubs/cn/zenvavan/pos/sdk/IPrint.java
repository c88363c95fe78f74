// Stand-in for the payment terminal's SDK (a device SDK, not served here): what the terminal's
// print devices share.
package cn.zenvavan.pos.sdk;

public interface IPrint {

    enum Gravity {
        RIGHT,
        CENTER
    }
}
