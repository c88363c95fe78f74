// Stand-in for the payment terminal's SDK (a device SDK, not served here): the photo sub-service,
// implemented by the app's own impl/PhotographImp.
package cn.zenvavan.pos.sdk;

public interface Photograph {

    void takePicture(boolean isWX);

    void pickImage(boolean isWX);

    void setResultListener(OnResultListener listener);

    void destory();

    interface OnResultListener {
        /** photo holds the picture's bytes, or message a text; the other one is null. */
        void onResult(int result, byte[] photo, String message);
    }
}
